/*
 * Covers three things CompatWrapper does: starting an analytics session when none is running,
 * registering an event listener with MeasurementSdk, and snapshotting its delegate set. The
 * session test logs through an AnalyticsHost with the session-reset flag on, then checks the
 * events, user property, preferences and reset count. The listener test uses a service that fails
 * once. The snapshot test changes the set after taking the snapshot.
 */
package app.compat

import analytics.AnalyticsHost
import analytics.FeatureFlags
import android.os.RemoteException
import com.google.android.gms.internal.measurement.EventListenerHandle
import com.google.android.gms.internal.measurement.MeasurementSdk
import events.EventListener
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class CompatWrapperTest {

    @Test
    fun anExpiredSessionStartsANewOneWithItsIdAndReferrer() {
        val host = AnalyticsHost(enabledFlags = setOf(FeatureFlags.sessionResetFlag)).apply { prefs().referrer.set("spring_campaign") }
        val wrapper = CompatWrapper(0, host)
        val start = 1_700_000_000_123L

        // The call runs on its own thread, and join waits for it to finish before any event is
        // read.
        thread { wrapper.startSessionIfNeeded(start, false) }.join()

        val events = host.eventLogger().events
        assertEquals(listOf("_s", "_ssr"), events.map { it.name })
        // The session id is the start time in whole seconds: 1_700_000_000_123 ms divided by 1000
        // gives 1_700_000_000.
        assertEquals(1_700_000_000L, events[0].params.getLong("_sid"))
        assertEquals("spring_campaign", events[1].params.getString("_ffr"))
        assertEquals(1_700_000_000L, host.eventLogger().userProperties["_sid"])
        assertEquals(1_700_000_000L, host.prefs().sessionId.get())
        assertFalse(host.prefs().sessionStartPending.get())
        assertEquals(1, host.sessionTracker().resets)

        // A minute later the session is still going: nothing new starts.
        thread { wrapper.startSessionIfNeeded(start + 60_000, false) }.join()
        // Still only the two events from the first start; the only change is that the last-active
        // time moves to the later timestamp.
        assertEquals(2, events.size)
        assertEquals(start + 60_000, host.prefs().lastActiveTime.get())
    }

    @Test
    fun aListenerIsRegisteredOnceAndRetriedOnTheSdkThreadWhenTheServiceFails() {
        val registered = ArrayList<EventListenerHandle>()
        var failures = 1
        val sdk = MeasurementSdk("Measurement", object : MeasurementSdk.MeasurementService {
            override fun registerOnMeasurementEventListener(handle: EventListenerHandle) {
                // failures goes from 1 to 0 on the first call, so only that call throws; every
                // later call records its handle.
                if (failures-- > 0) throw RemoteException("binder died")
                registered.add(handle)
            }
        })
        val listener = EventListener { _, _, _, _ -> }
        val wrapper = CompatWrapper(0, sdk)

        wrapper.registerListener(listener)
        wrapper.registerListener(listener)

        // Registration is retried off the test thread, so this waits until exactly one handle has
        // been recorded, despite two registerListener calls and one failure.
        waitUntil({ registered }) { registered.size == 1 }
        assertEquals(listener, registered.single().listener)
        assertEquals(1, sdk.listeners.size)
    }

    @Test
    fun aSnapshotKeepsWhatTheSetHeldWhenTaken() {
        val wrapper = CompatWrapper(0)
        // The delegate is cast to a mutable set so the test can add to it directly.
        @Suppress("UNCHECKED_CAST") val set = wrapper.delegate as MutableSet<Any>
        set += "a"
        val snapshot = wrapper.getSnapshot()
        set += "b"
        assertEquals(setOf("a"), snapshot)
    }
}
