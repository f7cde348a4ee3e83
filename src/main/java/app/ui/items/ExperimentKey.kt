package app.ui.items

/** The experiments the app reads; the name is the key in the app settings' experiments. */
enum class ExperimentKey {
    /**
     * The constant's name is the lookup key, so renaming one makes its experiment read as absent.
     */
    APP_CM_DISABLE_MAP_VIEW,
    APP_CM_HIDE_SOLD_OUT_TOGGLE_ON_MAP,
    APP_TRK_CE_PUSHNOTIFICATIONSETTINGS,
    APP_TRK_MNU_MODULAR_FEED_20,
}
