package com.app.tgtg.activities.tabprofile.settings

import android.content.Context
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import testing.click
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts

/** The profile tab from the launcher over the backend stand-in: the user's header, its rows, log-out. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    @Test
    fun theProfileTabShowsTheUserOpensItsRowsAndLogsOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabProfile).performClick()
        val root = main.window.decorView
        // the header card shows the user the refresh loaded
        waitUntil({ texts(root) }) { "Ada Baker" in texts(root) }
        assertTrue(texts(root).toString(), "ada@example.com" in texts(root))

        click(root, "Special offers")
        assertEquals(SpecialOffersActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(root, "Account details")
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // log-out asks first, then ends the session and starts sign-in
        click(root, "Log out")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Log out")
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertTrue(main.isFinishing)
        waitUntil { app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sessionToken", null) == null }
        assertNull(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sessionToken", null))
    }
}
