package reasons

/** The reasons offered for a low content rating and for a low service rating. */
object ReasonOptions {
    /**
     * List order is the order the reasons are shown in.
     */
    val content = listOf(RatingReason.CONTENT_NOT_FRESH, RatingReason.CONTENT_TOO_LITTLE, RatingReason.CONTENT_NOT_AS_EXPECTED)
    val service = listOf(RatingReason.SERVICE_UNFRIENDLY, RatingReason.SERVICE_LONG_WAIT, RatingReason.SERVICE_NOT_READY)
}
