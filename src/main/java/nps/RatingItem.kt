package nps

/** One order's NPS rating as the rating row edits it. */
class RatingItem(
    val orderId: String,
    var rating: Int? = null,
    var comment: String? = null,
    var isSubmitted: Boolean = false,
) {
    /** The step the row shows for this rating: the score until one is chosen. */
    val step: NpsStep get() = if (rating == null) NpsStep.SCORE else NpsStep.COMMENT
}
