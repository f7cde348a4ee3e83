package com.app.tgtg.activities.tabprofile.impact.orderList

import com.app.tgtg.model.remote.payment.Price

/** One month of the user's finished orders, as the order list call returns them. */
data class Orders(
    val month: String? = null,
    val orders: List<OrdersItem> = emptyList(),
) {
    /** A finished order: the bag, its store, how many were bought, when and for what. */
    data class OrdersItem(
        val orderId: String = "",
        val itemId: String? = null,
        val itemName: String? = null,
        val storeId: String? = null,
        val storeName: String? = null,
        val quantity: Int = 0,
        val state: String? = null,
        val orderType: String? = null,
        val timeOfPurchase: String? = null,
        val totalPrice: Price? = null,
    )
}
