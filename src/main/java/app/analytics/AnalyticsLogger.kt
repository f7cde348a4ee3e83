package app.analytics

import android.util.Log
import java.io.Serializable

/** Logs the app's analytics events; no analytics service is wired in, so they go to the log. */
class AnalyticsLogger {
    fun logEvent(event: AnalyticsEvent, key: AnalyticsParam, value: Serializable) =
        log(event, mapOf(key to value))

    fun logEventWithParams(event: AnalyticsEvent, params: Map<AnalyticsParam, Serializable?>?) =
        log(event, params.orEmpty())

    fun log(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        Log.i("Analytics", "$event $params")
    }
}
