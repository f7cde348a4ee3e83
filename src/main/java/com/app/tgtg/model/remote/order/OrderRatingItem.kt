/*
 * One order rating: Rating scores per aspect, an optional NpsRating, feedback text and shopping
 * answers. Every field is optional except shoppedHereBefore, which defaults to false.
 */
package com.app.tgtg.model.remote.order

data class OrderRatingItem(
    val overall: Rating? = null,
    val content: Rating? = null,
    val service: Rating? = null,
    val quality: Rating? = null,
    val freshness: Rating? = null,
    val npsRating: NpsRating? = null,
    val positiveFeedback: List<String>? = null,
    val description: String? = null,
    val shoppedHereBefore: Boolean = false,
    val boughtAnythingElse: Boolean? = null,
    val amountSpent: String? = null,
    val wentForSurpriseBag: Boolean? = null,
)
