package postpurchase

/** A step of the post-purchase flow, or DONE once none is left. */
enum class PostPurchaseState {
    DONATION_SUCCESS,
    NOTIFICATIONS,
    PHONE_EXPLANATION,
    PHONE,
    /**
     * DONE is no step of its own; it marks that none is left.
     */
    DONE,
}
