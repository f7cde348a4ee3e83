/*
 * Result of creating an order: its state, the order, and the user address with the list of address
 * field requirements. Every field may be null.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.requests.UserAddress

data class CreateOrderResponse(
    val state: CreateOrderState? = null,
    val order: Order? = null,
    val userAddress: UserAddress? = null,
    val userAddressFieldRequirements: List<String>? = null,
) {
    enum class CreateOrderState {
        SUCCESS,
    }
}
