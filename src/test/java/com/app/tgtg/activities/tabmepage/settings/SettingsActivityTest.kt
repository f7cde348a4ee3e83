/*
 * Checks SettingsActivity on a signed-in app. The version row must show
 * ItemRepository.APP_VERSION, and each of five rows must start its own activity. Logout must clear
 * the UserRepository session token, start LoginActivity with fromLogout, and finish the settings
 * screen.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.os.Looper
import app.data.ItemRepository
import app.data.UserRepository
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/** The settings hub over the backend stand-in: the rows it opens, the version, and logout. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun rowsOpenTheirScreensAndLogoutEndsTheSession() = BackendStub().use { backend ->
        val app = signIn(backend)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(ItemRepository.APP_VERSION, binding.tvVersion.text.toString())

        // Each row is paired with the activity it should start. nextStartedActivity removes each
        // intent from the queue, so each row's check sees only the start from its own click.
        listOf(
            binding.miMyProfile to AccountDetailsActivity::class.java,
            binding.miPaymentCards to PaymentOptionsActivity::class.java,
            binding.miVouchers to VoucherActivity::class.java,
            binding.miNotificationSettings to NotificationSettingsActivity::class.java,
            binding.miUnlockedStores to HiddenStoresActivity::class.java,
        ).forEach { (row, screen) ->
            row.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }

        binding.miLogout.performClick()
        // The repository is taken from the application's providers and cast to UserRepository to
        // reach sessionToken.
        val users = (app as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository
        // Runs up to 50 rounds of 100 ms looper time plus a 20 ms sleep. The rounds stop doing
        // work once the token is null.
        repeat(50) { if (users.sessionToken != null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertNull(users.sessionToken)
        // The starts from the row clicks were already taken off the queue, so the next queued
        // intent is the one from logout.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertTrue(activity.isFinishing)
    }
}
