package h6

/** Why the e-mail status was fetched: the screen opening or the user pressing save. */
enum class EmailEvent {
    /**
     * ON_CREATE_ACTIVITY is ordinal 0, and reordering the entries changes ordinal().
     */
    ON_CREATE_ACTIVITY,
    USER_ACTION,
}
