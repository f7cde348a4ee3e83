/*
 * Feeds ScreenHelpers.parseEvents a two-object array and checks the result field by field. The
 * first object carries every key the parser reads, including nested properties, a plan and
 * ingestion metadata. The second object carries only event_type, so all its other fields are null.
 * An object without event_type makes the whole call throw JSONException.
 */
package app.ui.helpers

import org.json.JSONArray
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** parseEvents turns a JSON array into events with the fields each object carries (absent ones null). */
@RunWith(RobolectricTestRunner::class)
class ParseEventsTest {
    @Test
    fun aJsonArrayBecomesEventsWithTheirFields() {
        // The raw string is parsed by org.json first, so the helper receives a JSONArray rather
        // than text.
        val events = ScreenHelpers.parseEvents(JSONArray("""[
            {"event_type": "order_placed", "user_id": "u1", "time": 1700000000000, "price": 3.5, "quantity": 2,
             "event_properties": {"store": "s1", "tags": ["a", "b"], "nested": {"x": 1}},
             "android_app_set_id": "set", "session_id": 42, "library": "lib/1",
             "plan": {"branch": "main", "version": "3"}, "ingestion_metadata": {"source_name": "app"}},
            {"event_type": "opened"}
        ]"""))

        assertEquals(2, events.size)
        val placed = events[0]
        assertEquals("order_placed", placed.eventType)
        assertEquals("u1", placed.userId)
        // The JSON key "time" maps to timestamp, and the number comes back as a Long.
        assertEquals(1700000000000L, placed.timestamp)
        assertEquals(3.5, placed.price!!, 0.0)
        assertEquals(2, placed.quantity)
        // Nested JSON arrays and objects inside event_properties come back as Kotlin lists and
        // maps, down to the inner {"x": 1}.
        assertEquals(mapOf("store" to "s1", "tags" to listOf("a", "b"), "nested" to mapOf("x" to 1)), placed.eventProperties)
        assertEquals("set", placed.appSetId)
        // session_id 42 is read as a Long, not an Int.
        assertEquals(42L, placed.sessionId)
        assertEquals("lib/1", placed.library)
        assertEquals("main", placed.plan!!.branch)
        // The plan gives only branch and version, so source is null.
        assertNull(placed.plan!!.source)
        assertEquals("app", placed.ingestionMetadata!!.sourceName)
        val opened = events[1]
        assertEquals("opened", opened.eventType)
        assertNull(opened.timestamp)
        assertNull(opened.eventProperties)
        assertNull(opened.plan)
    }

    @Test(expected = JSONException::class)
    fun anEventWithoutATypeIsRejected() {
        // One object without event_type is enough to reject the whole array.
        ScreenHelpers.parseEvents(JSONArray("""[{"user_id": "u1"}]"""))
    }
}
