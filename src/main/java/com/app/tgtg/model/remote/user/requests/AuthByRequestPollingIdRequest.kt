/*
 * Sends the e-mail and polling id of a pending sign-in; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

data class AuthByRequestPollingIdRequest(
    val email: String,
    val requestPollingId: String,
    val deviceType: String = "ANDROID",
)
