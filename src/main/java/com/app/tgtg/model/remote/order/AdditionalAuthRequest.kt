/*
 * Carries an authorization type string and an AuthorizationPayload; both may be null.
 */
package com.app.tgtg.model.remote.order

data class AdditionalAuthRequest(
    val authType: String? = null,
    val authData: AuthorizationPayload? = null,
)
