package app.analytics.events

import app.analytics.internal.CollectorSettings
import app.analytics.internal.PendingCollectorStore
import app.analytics.model.PendingEvent
import app.analytics.sdk.CollectorAppId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeprecatedEventFilterTest {

    @After
    fun tearDown() {
        // The filter flag, the name filter and the collector settings are shared across tests, so
        // each test starts from them cleared and off.
        DeprecatedEventFilter.mEnableDeprecatedEventFilter = false
        DeprecatedEventFilter.mEventNameFilter.clear()
        PendingCollectorStore.settings.clear()
    }

    @Test
    fun eventsNamedDeprecatedInTheSettingsAreDropped() {
        CollectorAppId.appId = "app-1"
        PendingCollectorStore.settings["app-1"] = CollectorSettings(
            """{"old_event":{"is_deprecated_event":true},"purchase":{"deprecated_param":["coupon","legacy_id"]},"open":{}}""",
        )
        // Loading reads the settings stored under the current app id, so both are set first.
        DeprecatedEventFilter.loadDeprecatedEvents()
        // Loading alone does not turn the filter on; the second test depends on that.
        DeprecatedEventFilter.mEnableDeprecatedEventFilter = true
        // "old_event" is listed twice, so every copy must go, not just the first.
        val events = arrayListOf(PendingEvent("open"), PendingEvent("old_event"), PendingEvent("purchase"), PendingEvent("old_event"))

        DeprecatedEventFilter.filterDeprecatedEvents(events)

        assertEquals(listOf("open", "purchase"), events.map { it.eventName })
        // Kept events carry their deprecated params: "purchase" has two, "open" none.
        assertEquals(
            mapOf("purchase" to listOf("coupon", "legacy_id"), "open" to emptyList<String>()),
            DeprecatedEventFilter.mEventFilter.associate { it.eventName to it.deprecateParams },
        )
    }

    @Test
    fun nothingIsDroppedWhileTheFilterIsOff() {
        CollectorAppId.appId = "app-1"
        PendingCollectorStore.settings["app-1"] = CollectorSettings("""{"old_event":{"is_deprecated_event":true}}""")
        DeprecatedEventFilter.loadDeprecatedEvents()
        val events = arrayListOf(PendingEvent("old_event"))

        DeprecatedEventFilter.filterDeprecatedEvents(events)

        assertEquals(1, events.size)
    }
}
