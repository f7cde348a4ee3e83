/*
 * Starts e-mail sign-in with the given address; deviceType defaults to ANDROID.
 */
package com.app.tgtg.model.remote.user.requests

data class EmailAuthenticateRequest(
    val email: String,
    val deviceType: String = "ANDROID",
)
