/*
 * Lists an order's Payments, with a hasMultiplePayments flag that is false by default.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Payments

data class PaymentResponse(
    val hasMultiplePayments: Boolean = false,
    val payments: List<Payments> = emptyList(),
)
