/*
 * Request body that holds only the quantity to order, zero by default.
 */
package com.app.tgtg.model.remote.order.request

data class CreateOrderRequest(
    val quantity: Int = 0,
)
