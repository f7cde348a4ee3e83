/*
 * Wraps a single Order, which is null when the response has none.
 */
package com.app.tgtg.model.remote.order

data class OrderResult(
    val order: Order? = null,
)
