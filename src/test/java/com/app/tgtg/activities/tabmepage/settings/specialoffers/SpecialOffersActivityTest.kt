/*
 * Opens the special-offers screen under Robolectric with a BackendStub and a signed-in app. With a
 * network active, the offers must appear in order; with no active network, the no-connection toast
 * must show and no offer text may be rendered. Each test instance gets its own backend, which
 * close shuts after the test.
 */
package com.app.tgtg.activities.tabmepage.settings.specialoffers

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.nodes
import testing.signIn
import testing.texts

/** Special offers over the backend stand-in: loaded when online, the offline message otherwise. */
@RunWith(RobolectricTestRunner::class)
class SpecialOffersActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    @Test
    fun theOffersLoadWhenOnline() {
        val root = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get().window.decorView
        // Polls up to 100 rounds, advancing the main looper 100 ms each round, so background loads
        // can post their results back to the UI.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ("offer-102" in texts(root)) return@repeat
            Thread.sleep(20)
        }
        // Only offer-prefixed texts are compared, so other screen text does not affect the order
        // check.
        assertEquals(listOf("offer-101", "offer-102"), texts(root).filter { it.startsWith("offer-") })
    }

    @Test
    fun offlineShowsTheMessageAndLoadsNothing() {
        // Clearing the active network info before the activity starts makes the screen see no
        // connection from its first check.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val root = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(app.getString(R.string.no_connection_user_readable_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(texts(root).any { it.startsWith("offer-") })
    }
}
