package analytics

/** The shared analytics client AnalyticsInstanceProvider hands out: the app's one analytics logger. */
typealias AnalyticsClient = app.analytics.AnalyticsLogger
