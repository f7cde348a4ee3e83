/*
 * Tests NotificationSettingsActivity on a signed-in app whose active network reports internet
 * access. Most tests open the screen, read its private binding by reflection and wait for the
 * Sunday selector to become active. They then toggle selectors or switches and save, and check the
 * result, a reopened screen or the analytics events. Other tests check that an opt-out deeplink
 * saves to the stub's pushNotificationSettings without a tap. The last test checks that the push
 * switch asks for POST_NOTIFICATIONS and follows the answer.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** Notification settings over the backend stand-in: a save is what the screen shows when opened again. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private val backend = BackendStub()

    init {
        val app = signIn(backend)
        // The device is online: its network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities are attached to the current active network, which connectivity queries
        // from the screen will read.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    @After
    fun close() = backend.close()

    /**
     * By default the screen opens with no extras; the deeplink test passes its own intent.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)) =
        Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()

    /**
     * The binding is read through a declared field named binding, so every test here depends on
     * that field's name.
     */
    private fun NotificationSettingsActivity.binding() =
        javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as databinding.NotificationSettingsBinding

    @Test
    fun savedSwitchesAreShownWhenOpenedAgain() {
        val first = open()
        val binding = first.binding()
        // The Sunday selector turning active marks that the saved settings have loaded. Save stays
        // disabled until something changes.
        waitUntil { binding.sundaySelector.isActive }
        assertFalse(binding.btnSave.isEnabled)

        // Turning Monday and the email switch on are the two changes. A reopened screen must keep
        // both, keep Sunday on and leave Tuesday off.
        binding.mondaySelector.performClick()
        binding.emailToggle.performClick()
        assertTrue(binding.btnSave.isEnabled)
        binding.btnSave.performClick()
        waitUntil { first.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)

        // A second activity is opened, so the switches shown come from what was saved, not from
        // the first screen.
        val again = open().binding()
        waitUntil { again.mondaySelector.isActive }
        assertTrue(again.emailToggle.isChecked)
        assertTrue(again.sundaySelector.isActive)
        assertFalse(again.tuesdaySelector.isActive)
    }

    @Test
    fun aDayTurnedOffIsReportedAsAnOptOut() {
        val screen = open()
        val binding = screen.binding()
        waitUntil { binding.sundaySelector.isActive }
        // Turning off Sunday, which loaded as on, must log exactly one CORE_PUSH_OPTIN event with
        // ANSWER Opt_Out.
        binding.sundaySelector.performClick()
        binding.btnSave.performClick()
        waitUntil { screen.isFinishing }
        val analytics = (RuntimeEnvironment.getApplication() as com.app.tgtg.TgtgApplication).appProviders.analyticsLogger.get() as app.analytics.AnalyticsLogger
        assertEquals(listOf("Opt_Out"), analytics.events.filter { it.name == "CORE_PUSH_OPTIN" }.map { it.params["ANSWER"] })
    }

    @Test
    fun anOptOutLinkSavesItsDaysAtOnce() {
        // The parameters are put in a HashMap so they can go in as a serializable extra. They must
        // save Sunday off without any tap, with Saturday off and transactional on, while the
        // screen stays open.
        val link = hashMapOf("optOut" to "true", "reminderSunday" to "false")
        val screen = open(Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java).putExtra("deeplinkParametersMap", link))
        // Waits until the stored daily reminder for Sunday reads false.
        waitUntil { backend.user.getAsJsonObject("pushNotificationSettings").getAsJsonObject("dailyReminder")["sunday"].asBoolean.not() }
        val saved = backend.user.getAsJsonObject("pushNotificationSettings")
        assertFalse(saved.getAsJsonObject("dailyReminder")["saturday"].asBoolean)
        assertTrue(saved["transactional"].asBoolean)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun thePushSwitchAsksForThePermissionAndFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notifications start disabled, so the push switch must be off and the day selectors
        // disabled.
        notifications.setNotificationsEnabled(false)
        val screen = open()
        val binding = screen.binding()
        assertFalse(binding.notificationToggle.isChecked || binding.mondaySelector.isEnabled)

        binding.notificationToggle.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The permission grant and the enabled flag are both set before the result is delivered.
        // The switch and the Monday selector must then both be on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(true)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(binding.notificationToggle.isChecked && binding.mondaySelector.isEnabled)
    }
}
