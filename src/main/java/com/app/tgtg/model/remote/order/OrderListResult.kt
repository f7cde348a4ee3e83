/*
 * Wraps a list of orders, which is empty by default.
 */
package com.app.tgtg.model.remote.order

data class OrderListResult(
    val orders: List<Order> = emptyList(),
)
