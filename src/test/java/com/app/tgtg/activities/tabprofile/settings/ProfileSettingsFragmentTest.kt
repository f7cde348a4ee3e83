/*
 * Opens MainActivity from the launch intent, switches to the profile tab, and checks the tab
 * against a BackendStub and a signed-in app. The tests cover the user header, the rows that start
 * other screens, the log-out flow, the newest-badge banner, and the pages opened from addresses
 * the settings provide. Clicks and texts come from the shared testing helpers over Compose
 * semantics. Each row's target is read from Robolectric's record of started activities without
 * being run, except where next builds the started screen to look inside it.
 */
package com.app.tgtg.activities.tabprofile.settings

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.analytics.AnalyticsLogger
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.TgtgApplication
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
    /**
     * Signed in per test instance; close shuts the stub after each test.
     */
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    /** The launcher with its profile tab open. */
    private fun profileTab() = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().get().also { it.findViewById<View>(R.id.tabProfile).performClick() }

    @Test
    fun theProfileTabShowsTheUserOpensItsRowsAndLogsOut() {
        val main = profileTab()
        val root = main.window.decorView
        // the header shows the user the refresh loaded: the card their initials, beside it name and e-mail
        waitUntil({ texts(root) }) { "Ada Baker" in texts(root) }
        assertTrue(texts(root).toString(), "ada@example.com" in texts(root) && "AB" in texts(root))
        // one top bar: the settings scaffold's
        assertEquals(texts(root).toString(), 1, texts(root).count { it == "Profile" })

        click(root, "Special offers")
        // Each row is checked by the next started activity, and that record is consumed in order,
        // so the rows are clicked and read one after another.
        assertEquals(SpecialOffersActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(root, "Account details")
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // log-out asks first, then ends the session and starts sign-in
        click(root, "Log out")
        // The confirmation is a dialog, so its own Log out button is clicked in the dialog's
        // window, not the tab's.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Log out")
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // LoginActivity learns it came from a log-out through the fromLogout extra.
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertTrue(main.isFinishing)
        // The token may be removed after the sign-in screen starts, so the test waits for
        // sessionToken to disappear from the user preferences.
        waitUntil { app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sessionToken", null) == null }
        assertNull(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sessionToken", null))
    }

    @Test
    fun theNewestEarnedBadgeHasABannerUntilItOpensTheBadgesOnIt() {
        val main = profileTab()
        val root = main.window.decorView
        // Waits for the banner text and then clicks it; the also block returns the name so the
        // click can use it.
        click(root, "Ten Meals Saved".also { name -> waitUntil({ texts(root) }) { name in texts(root) } })
        val badges = shadowOf(main).nextStartedActivity
        assertEquals(BadgesActivity::class.java.name, badges.component!!.className)
        // The badges screen opens on the earned badge through the badgeId string extra.
        assertEquals("1", badges.getStringExtra("badgeId"))
        // Opening the badge takes the banner away from this tab as well.
        waitUntil({ texts(root) }) { "Ten Meals Saved" !in texts(root) }
        // told of once: the tab opened again, its loads done, has no banner
        val again = profileTab().window.decorView
        waitUntil({ texts(again) }) { "Ada Baker" in texts(again) }
        Thread.sleep(500)
        waitUntil { true }
        assertTrue(texts(again).toString(), "Ten Meals Saved" !in texts(again))
    }

    @Test
    fun blogLegalAndStoreSignupOpenTheirPagesFromTheSettingsAddresses() {
        val main = profileTab()
        val root = main.window.decorView
        waitUntil({ texts(root) }) { "Ada Baker" in texts(root) }
        // Builds the activity last started from from, so its views can be checked; from defaults
        // to the launcher.
        fun <T : Activity> next(screen: Class<T>, from: Activity = main) = Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).setup().get()

        // the blog: titled, its page loaded in the web view, the back control closes it
        click(root, "Blog")
        val blog = next(WebViewActivity::class.java)
        assertEquals("Blog", blog.findViewById<TextView>(R.id.toolbarText).text.toString())
        // lastLoadedUrl is the address the web view was asked to load, which comes from the
        // settings.
        assertEquals("https://blog.example.com/", shadowOf(blog.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        blog.findViewById<View>(R.id.backButton).performClick()
        // The back control finishes the web view screen.
        assertTrue(blog.isFinishing)

        // legal: a row for the privacy action screen and one for the tracking consent screen, whose link is the settings' policy
        click(root, "Legal")
        val legal = next(LegalActivity::class.java)
        legal.findViewById<View>(R.id.privacyActionRow).performClick()
        assertEquals(PrivacyActionActivity::class.java.name, shadowOf(legal).nextStartedActivity.component!!.className)
        legal.findViewById<View>(R.id.trackingConsentRow).performClick()
        // The consent screen is started by LegalActivity, so next reads that activity's record.
        val consent = next(TrackingConsentActivity::class.java, legal)
        val link = (consent.binding.tvReadFull.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.single()
        assertEquals("https://privacy.example.com/policy", link.url)

        // the store sign-up form: its page, and Send tracks the submit and ends the screen with RESULT_OK
        click(root, "Sign up your store")
        val signup = next(StoreLoginActivity::class.java)
        assertEquals("https://stores.example.com/signup", shadowOf(signup.findViewById<WebView>(R.id.signupWebView)).lastLoadedUrl)
        // The test waits for finishing, since Send's result may arrive after the click returns.
        signup.findViewById<View>(R.id.signupSendButton).performClick()
        waitUntil { signup.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signup).resultCode)
        // Events are read from the app's AnalyticsLogger, and both submit event names must appear
        // in them.
        val events = ((app as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events.map { it.name }
        assertTrue(events.toString(), events.containsAll(listOf("ACTION_STORE_SUBMIT", "APPSFLYER_ACTION_STORE_SUBMIT")))
    }
}
