package common

/** A tab of the main screen that a row's action switches to. */
enum class MainTab {
    /**
     * Declaration order is the ordinal order, FAVORITES first.
     */
    FAVORITES,
    MANUFACTURER,
}
