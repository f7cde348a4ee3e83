package h6

/** What an e-mail operation of the edit screen asked for. */
enum class EmailAction {
    /**
     * Renaming an entry changes its name(), and reordering changes its ordinal().
     */
    CHANGE_EMAIL,
    CANCEL_EMAIL_CHANGE,
    VERIFY_EMAIL,
}
