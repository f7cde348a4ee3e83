package com.app.tgtg.model.remote.order

import com.app.tgtg.activities.tabprofile.impact.orderList.Orders

/** One month of the charity's reservations: the month (1-12), its year and the orders placed in it. */
data class MonthlyOrders(
    val month: Int? = null,
    val year: Int? = null,
    val orders: List<Orders.OrdersItem> = emptyList(),
)
