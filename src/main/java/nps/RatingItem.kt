package nps

/** One order's NPS rating as the rating row edits it. */
class RatingItem(
    val orderId: String,
    var rating: Int? = null,
    var comment: String? = null,
    var isSubmitted: Boolean = false,
)
