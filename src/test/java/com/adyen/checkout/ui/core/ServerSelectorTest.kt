/*
 * Drives LoginActivity under Robolectric against a BackendStub to check the hidden server
 * selector. Clicks on the login title are counted, and a seventh click inside the streak window
 * adds a ServerSelectorDialog fragment tagged "ServerSelector". Each test signs in, builds the
 * activity, clicks, and advances the main looper so the dialog and its list can load. The checks
 * cover the listed servers and the saved choice, a list that fails to load, and the streak timing
 * held in the activity's tapCount and lastTapTime fields.
 */
package com.adyen.checkout.ui.core

import android.content.Context
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import serverselector.ServerSelectorDialog
import stubs.backend.BackendStub
import testing.click
import testing.signIn
import testing.texts
import testing.waitUntil
import java.util.concurrent.TimeUnit

/** The sign-in screen's hidden server selector: seven quick taps open it, with the server list the setting points at. */
@RunWith(RobolectricTestRunner::class)
class ServerSelectorTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend,
     * and close() shuts it down afterwards.
     */
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    /**
     * Each click is followed by advancing the paused main looper by apartMillis. Seven clicks 300
     * ms apart leave six gaps, 1.8 s in all.
     */
    private fun tap(title: View, times: Int, apartMillis: Long) = repeat(times) {
        title.performClick()
        ShadowLooper.idleMainLooper(apartMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Gives null while no fragment with that tag has been added, which the streak test relies on.
     */
    private fun LoginActivity.selector() = supportFragmentManager.findFragmentByTag("ServerSelector") as ServerSelectorDialog?

    @Test
    fun sevenQuickTapsOpenTheServerList() {
        val app = signIn(backend)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.s18_login_title), 7, 300)

        val selector = activity.selector()!!
        // The dialog draws in a window of its own, so its texts are read from that window's decor
        // view and not from the activity's.
        val root = selector.dialog!!.window!!.decorView
        // A server entry is told from other texts by its closing parenthesis, as in "Name (url)".
        val servers = { texts(root).filter { it.endsWith(")") } }
        // The list loads asynchronously, so the test polls until both entries show before it
        // compares them.
        waitUntil({ texts(root) }) { servers().size == 2 }
        assertEquals(listOf("Stand-in (${backend.baseUrl})", "Staging (http://localhost:1/)"), servers())

        // Picking an entry stores its URL under ApiClient.BASE_URL in the environment preferences
        // and also sets the view model's selected server. Both are checked next.
        click(root, "Staging (http://localhost:1/)")
        val prefs = app.getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE)
        assertEquals("http://localhost:1/", prefs.getString(ApiClient.BASE_URL, null))
        assertEquals("http://localhost:1/", selector.viewModel.selectedServer.value?.url)
    }

    @Test
    fun aListThatDoesNotLoadSaysSo() {
        val app = signIn(backend)
        // commit() writes synchronously, so the list address is in place before the activity reads
        // it during setup. That address has nothing to load.
        app.getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.ENVIRONMENT_LIST_URL, "http://localhost:1/environments").commit()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.s18_login_title), 7, 300)

        waitUntil { ShadowToast.getTextOfLatestToast() == "Couldn't load servers" }
        // After the failed load the view model's server list is an empty list, not null.
        assertEquals(emptyList<Any>(), activity.selector()!!.viewModel.servers.value)
    }

    @Test
    fun theSeventhTapCountsOnlyWithinThreeSecondsOfTheStreaksFirst() {
        signIn(backend)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val title = activity.findViewById<View>(R.id.s18_login_title)
        // Six taps began 3.5 s ago: the seventh starts a new streak instead.
        activity.tapCount = 6
        // Setting the fields skips six real clicks. The streak began 3500 ms ago, past the
        // three-second window, so this click restarts the count at 1 and opens nothing.
        activity.lastTapTime = System.currentTimeMillis() - 3500
        title.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.selector())
        assertEquals(1, activity.tapCount)

        // Six taps began 2 s ago: the seventh opens the selector, and an eighth doesn't open another.
        activity.tapCount = 6
        // This time the streak began 2000 ms ago, inside the window, so this click is the seventh
        // and the dialog opens.
        activity.lastTapTime = System.currentTimeMillis() - 2000
        title.performClick()
        ShadowLooper.idleMainLooper()
        val selector = activity.selector()!!
        title.performClick()
        ShadowLooper.idleMainLooper()
        // The eighth click must not add a second ServerSelectorDialog, so only the first instance
        // is present.
        assertEquals(listOf(selector), activity.supportFragmentManager.fragments.filterIsInstance<ServerSelectorDialog>())
    }
}
