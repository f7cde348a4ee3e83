/*
 * Drops deprecated analytics events from pending batches and loads per-event deprecation rules
 * from the stored collector settings. loadDeprecatedEvents parses the settings JSON. It puts the
 * names of fully deprecated events into mEventNameFilter and builds a DeprecatedEventRule with
 * parsed parameter names for every other event. filterDeprecatedEvents then removes events whose
 * name is in that set, but only while mEnableDeprecatedEventFilter is true. Both methods return at
 * once when CrashGuard reports this class disabled.
 */
package app.analytics.events

import app.analytics.crash.CrashGuard
import app.analytics.internal.DeprecatedParamParser
import app.analytics.internal.PendingCollectorStore
import app.analytics.model.PendingEvent
import app.analytics.sdk.CollectorAppId
import org.json.JSONObject

/**
 * 廢棄事件過濾器
 *
 * 控制已廢棄事件的過濾：廢棄事件直接丟棄，並載入各事件的廢棄參數清單。
 *
 * Control the filtering of deprecated events: deprecated event is
 * dropped, and the deprecated params of each event are loaded.
 */
object DeprecatedEventFilter {
    /**
     * Rebuilt on each successful load, because loadDeprecatedEvents clears it before adding new
     * rules.
     */
    val mEventFilter = ArrayList<DeprecatedEventRule>()
    val mEventNameFilter = HashSet<String>()
    /**
     * While this is false, filterDeprecatedEvents leaves every list untouched.
     */
    var mEnableDeprecatedEventFilter = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<PendingEvent>) {
        if (CrashGuard.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!mEnableDeprecatedEventFilter) {
                return
            }
            // Removing through the iterator keeps iteration valid, where events.remove inside a
            // for loop would throw ConcurrentModificationException; the caller's list is changed
            // in place.
            val iterator: MutableIterator<PendingEvent> = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (mEventNameFilter.contains(event.eventName)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleError(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isDisabled(this)) {
            return
        }

        try {
            val settings = PendingCollectorStore.findPendingCollector(
                CollectorAppId.getApplicationId(),
                false
            ) ?: return
            val events = settings.deprecatedEventsJson
            if (events != null && events.isNotEmpty()) {
                // Example:
                // {"purchase":{"is_deprecated_event":true},"view":{"deprecated_param":["x"]}} adds
                // "purchase" to the name set and a "view" rule holding the parsed params.
                val jsonArray = JSONObject(events)
                mEventFilter.clear()
                val keys = jsonArray.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val event = jsonArray.getJSONObject(key) ?: continue

                    if (event.optBoolean("is_deprecated_event")) {
                        mEventNameFilter.add(key)
                        continue
                    }

                    val deprecatedParams = event.optJSONArray("deprecated_param")
                    val deprecatedEvent =
                        DeprecatedEventRule(key, ArrayList<String>())
                    if (deprecatedParams != null) {
                        val parsedDeprecatedParams =
                            DeprecatedParamParser.parseDeprecatedParams(
                                deprecatedParams
                            )
                        deprecatedEvent.deprecateParams = parsedDeprecatedParams
                    }
                    mEventFilter.add(deprecatedEvent)
                }
            }
        } catch (e: Exception) {
            // Any Exception, such as a JSONException from malformed settings, ends the load
            // quietly and keeps whatever was added before it; only other Throwables reach
            // CrashGuard.
            return
        } catch (e: Throwable) {
            CrashGuard.handleError(this, e)
        }
    }
}
