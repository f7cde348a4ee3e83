/*
 * Holds an average rating and its rating count, both zero by default.
 */
package com.app.tgtg.model.remote.item

data class AverageOverallRating(
    val rating: Double = 0.0,
    val ratingCount: Int = 0,
)
