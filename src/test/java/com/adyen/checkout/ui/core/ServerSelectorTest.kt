package com.adyen.checkout.ui.core

import android.content.Context
import android.view.View
import android.widget.ListView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import serverselector.ServerSelectorDialog
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil
import java.util.concurrent.TimeUnit

/** The sign-in screen's hidden server selector: seven quick taps open it, with the server list the setting points at. */
@RunWith(RobolectricTestRunner::class)
class ServerSelectorTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    private fun tap(title: View, times: Int, apartMillis: Long) = repeat(times) {
        title.performClick()
        ShadowLooper.idleMainLooper(apartMillis, TimeUnit.MILLISECONDS)
    }

    private fun LoginActivity.selector() = supportFragmentManager.findFragmentByTag("ServerSelector") as ServerSelectorDialog?

    @Test
    fun sevenQuickTapsOpenTheServerList() {
        val app = signIn(backend)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.s18_login_title), 7, 300)

        val selector = activity.selector()!!
        val list = selector.dialog!!.findViewById<View>(android.R.id.content).let { findList(it) }
        waitUntil { list.adapter.count == 2 }
        assertEquals("Stand-in (${backend.baseUrl})", list.adapter.getItem(0))
        assertEquals("Staging (http://localhost:1/)", list.adapter.getItem(1))

        shadowOf(list).performItemClick(1)
        val prefs = app.getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE)
        assertEquals("http://localhost:1/", prefs.getString(ApiClient.BASE_URL, null))
        assertEquals("http://localhost:1/", selector.viewModel.selectedServer.value?.url)
    }

    @Test
    fun theSeventhTapCountsOnlyWithinThreeSecondsOfTheStreaksFirst() {
        signIn(backend)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val title = activity.findViewById<View>(R.id.s18_login_title)
        // Six taps began 3.5 s ago: the seventh starts a new streak instead.
        activity.tapCount = 6
        activity.lastTapTime = System.currentTimeMillis() - 3500
        title.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.selector())
        assertEquals(1, activity.tapCount)

        // Six taps began 2 s ago: the seventh opens the selector, and an eighth doesn't open another.
        activity.tapCount = 6
        activity.lastTapTime = System.currentTimeMillis() - 2000
        title.performClick()
        ShadowLooper.idleMainLooper()
        val selector = activity.selector()!!
        title.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(selector), activity.supportFragmentManager.fragments.filterIsInstance<ServerSelectorDialog>())
    }

    private fun findList(view: View): ListView = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { findList(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }
}
