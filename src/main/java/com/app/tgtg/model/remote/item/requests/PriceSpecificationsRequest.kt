/*
 * Carries one flag asking whether a discount is applied to prices.
 */
package com.app.tgtg.model.remote.item.requests

data class PriceSpecificationsRequest(
    val applyDiscount: Boolean = false,
)
