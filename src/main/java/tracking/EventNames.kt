package tracking

/** The analytics events under the names the view handlers use. */
typealias EventType = analytics.AnalyticsEvent

/** The analytics parameters under the names the view handlers use. */
typealias EventParam = analytics.AnalyticsParam
