package app.analytics

enum class AnalyticsEvent {
    ACTION_CHECKOUT_RESERVE,
    DEBUG_ADYEN_BIOMETRICS_FAILED,
    DEBUG_ADYEN_BIOMETRICS_PAY,
}
