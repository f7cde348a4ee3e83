/*
 * One payment of an order: the ids default to empty strings, and the state and failure reason to
 * null.
 */
package com.app.tgtg.model.remote.order

data class Payments(
    val paymentId: String = "",
    val orderId: String = "",
    val state: PaymentStatus? = null,
    val failureReason: String? = null,
)
