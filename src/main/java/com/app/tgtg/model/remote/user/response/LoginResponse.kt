/*
 * The access and refresh tokens a login returns, both nullable.
 */
package com.app.tgtg.model.remote.user.response

data class LoginResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
