package analytics

enum class AnalyticsEvent {
    SCREEN_DELIVERY,
}
