/*
 * A score, zero by default, with optional reasons; OrderRatingItem holds one per aspect.
 */
package com.app.tgtg.model.remote.order

data class Rating(
    val rating: Int = 0,
    val reasons: List<String>? = null,
)
