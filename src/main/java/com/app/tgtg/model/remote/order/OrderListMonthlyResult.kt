package com.app.tgtg.model.remote.order

import com.app.tgtg.activities.tabprofile.impact.orderList.Orders

/** A page of the user's finished orders by month; [nextCursor] is null on the last page. */
data class OrderListMonthlyResult(
    val orders: List<Orders> = emptyList(),
    val nextCursor: String? = null,
)
