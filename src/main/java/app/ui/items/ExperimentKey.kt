package app.ui.items

enum class ExperimentKey {
    APP_TRK_MNU_MODULAR_FEED_20,
}
