package com.app.tgtg.model.remote.order.request

/** Asks for a page of the user's finished orders: the first page, or the one at [cursor]. */
data class ListOrdersRequest(
    val cursor: String? = null,
)
