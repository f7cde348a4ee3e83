/*
 * An optional score and comment, carried as the npsRating of OrderRatingItem.
 */
package com.app.tgtg.model.remote.order

data class NpsRating(
    val score: Int? = null,
    val comment: String? = null,
)
