/*
 * Groups a payment payload with its payment type and return URL, all nullable.
 */
package com.app.tgtg.model.remote.order

data class Authorization(
    val payload: AuthorizationPayload? = null,
    val paymentType: String? = null,
    val returnUrl: String? = null,
)
