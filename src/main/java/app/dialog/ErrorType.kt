package app.dialog

/** Which error dialog a screen shows. */
enum class ErrorType {
    /**
     * Constant order sets ordinal(): GENERIC is 0, DISABLE_INVITATION is 1.
     */
    GENERIC,
    DISABLE_INVITATION,
}
