package com.app.tgtg.model.remote.item.requests

/**
 * Both counts default to 0 when the caller leaves them out.
 */
data class ExtendedPriceSpecificationsRequest(
    val amount: Int = 0,
    val orderItems: Int = 0,
)
