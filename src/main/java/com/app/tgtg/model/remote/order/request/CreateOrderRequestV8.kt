/*
 * Order request with a quantity and the id of a user address, which is null when none is given.
 */
package com.app.tgtg.model.remote.order.request

data class CreateOrderRequestV8(
    val quantity: Int = 0,
    val userAddressId: String? = null,
)
