/*
 * Result of a cancel call, given as a CancelOrderState that may be null.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderState

data class CancelOrderResponse(
    val state: CancelOrderState? = null,
)
