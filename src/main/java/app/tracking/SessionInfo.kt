package app.tracking

/** The part of the app an item impression was seen in. */
enum class SessionInfo {
    /**
     * Every impression carries exactly one of these; no other parts are told apart.
     */
    RECOMMENDATIONS,
    BUCKET,
    DELIVERY,
}
