package app.analytics

import android.util.Log

/**
 * Records the app's analytics events. No analytics service is wired in: each event is kept in
 * [events] and written to the log. Events and parameter keys are taken by their names, so the
 * event enums of every screen can be passed.
 */
class AnalyticsLogger {
    /** One recorded event: its name and its parameters by name. */
    data class Event(val name: String, val params: Map<String, Any?>)

    /**
     * track appends under this list's lock; readers should synchronize on it too.
     */
    val events: MutableList<Event> = mutableListOf()

    fun track(event: Any, params: Map<*, Any?>? = null) {
        /**
         * Keys become strings by toString, so enum keys are kept by name, and a later key with the
         * same name wins. A null map records no parameters.
         */
        val named = params.orEmpty().entries.associate { (key, value) -> key.toString() to value }
        synchronized(events) { events += Event(event.toString(), named) }
        Log.d(TAG, "$event $named")
    }

    /**
     * These overloads all forward to track and differ only in how parameters are passed.
     */
    fun trackEvent(event: Any, params: Map<*, Any?>? = null) = track(event, params)

    fun trackEvent(event: Any, key: Any, value: Any?) = track(event, mapOf(key to value))

    fun trackWithParam(event: Any, key: Any, value: Any?) = track(event, mapOf(key to value))

    fun trackAction(event: Any) = track(event)

    fun trackScreen(event: Any, params: Map<*, Any?>? = null) = track(event, params)

    fun log(event: Any, params: Map<*, Any?>? = null) = track(event, params)

    fun logEvent(event: Any, params: Map<*, Any?>? = null) = track(event, params)

    fun logEvent(event: Any, key: Any, value: Any?) = track(event, mapOf(key to value))

    fun logEventWithParams(event: Any, params: Map<*, Any?>?) = track(event, params)

    fun logSimpleEvent(event: Any) = track(event)

    fun logScreenEvent(event: Any) = track(event)

    companion object {
        private const val TAG = "Analytics"

        /** The app's one logger, the graph's, set at app start. */
        lateinit var shared: AnalyticsLogger

        // Throws UninitializedPropertyAccessException if called before [shared] is set.
        @JvmStatic
        fun getInstance(): AnalyticsLogger = shared
    }
}
