/*
 * Request body that wraps one optional Authorization for a payment.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization

data class CreatePaymentRequest(
    val authorization: Authorization? = null,
)
