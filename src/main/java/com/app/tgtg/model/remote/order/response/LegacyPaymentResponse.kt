/*
 * Payment result that names the payment and the order, with the order's OrderState; all fields are
 * nullable.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.OrderState

data class LegacyPaymentResponse(
    val paymentId: String? = null,
    val orderId: String? = null,
    val state: OrderState? = null,
)
