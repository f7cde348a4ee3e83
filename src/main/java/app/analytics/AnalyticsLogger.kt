package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.util.Log

class AnalyticsLogger {
    /** Writes the event and its parameters to the log. */
    fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        Log.i(TAG, if (params.isNullOrEmpty()) event.name else "${event.name} $params")
    }

    private companion object {
        const val TAG = "AnalyticsLogger"
    }
}
