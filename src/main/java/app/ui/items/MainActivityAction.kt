package app.ui.items

/** What the main screen does once it is shown. */
enum class MainActivityAction {
    /**
     * The only action: the main screen does nothing further.
     */
    NONE
}
