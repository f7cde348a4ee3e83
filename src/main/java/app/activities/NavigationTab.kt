package app.activities

/** The main screen's tabs, in the order of its tab bar: discover (home), browse, profile. */
enum class NavigationTab {
    /**
     * Ordinals follow the tab bar's order; reordering entries changes each tab's position.
     */
    HOME,
    BROWSE,
    PROFILE,
}
