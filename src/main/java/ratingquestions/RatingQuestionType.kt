package ratingquestions

/** The kinds of rating question, in the order the questions screen dispatches them by. */
enum class RatingQuestionType {
    /**
     * Order matters: the questions screen dispatches by it, so reordering moves questions.
     */
    POSITIVE_FEEDBACK,
    SHOPPED_HERE_BEFORE,
    WENT_FOR_SURPRISE_BAG,
    BOUGHT_ANYTHING_ELSE,
    AMOUNT_SPENT,
    WOULD_BUY_AGAIN,
    CONTENT_RATING,
    CONTENT_REASON,
    SERVICE_RATING,
    SERVICE_REASON,
}
