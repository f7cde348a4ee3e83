/*
 * Tests account details with the user loaded at sign-in. The three flows are editing the phone in
 * EditDataActivity, deleting the account in PrivacyActionActivity, and changing the email. Each
 * flow captures the intent that account details starts, builds that screen from it in Robolectric
 * and acts on it. It waits with settle or a polling loop, then checks the BackendStub user JSON
 * and what account details shows or starts next.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import databinding.ActivityPrivacyActionBinding
import editdata.AccountDetailType
import java.time.Duration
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
import stubs.backend.BackendStub
import testing.signIn
import testing.viewTexts

/** Account details over the backend stand-in: a field edited in the edit screen is saved and shown back. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsActivityTest {
    private val backend = BackendStub()

    init {
        // Signing in inside the constructor, with loadUser set, runs before every test, since each
        // test gets a new instance.
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    /**
     * Each round advances the main looper 50 ms and sleeps 20 ms, for up to 100 rounds.
     * return@repeat ends only the current round, so once the activity is finishing each remaining
     * round returns at once.
     */
    private fun settle(activity: Activity) = repeat(100) {
        if (activity.isFinishing) return@repeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    @Test
    fun theEditedPhoneNumberIsSavedAndShownInAccountDetails() {
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup()
        details.get().binding.miPhoneNumber.performClick()
        val intent = shadowOf(details.get()).nextStartedActivity
        // The DATA extra tells the edit screen which field it edits, here AccountDetailType.PHONE.
        assertEquals(AccountDetailType.PHONE, intent.getSerializableExtra("DATA"))

        val edit = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        edit.binding.countryCodeInput.setText("+45")
        edit.binding.dataInput.setText("12345678")
        edit.binding.saveRow.button.performClick()
        settle(edit)
        // A successful phone save is expected to set result code 1004 on the edit screen.
        assertEquals(1004, shadowOf(edit).resultCode)
        // Only the national number is checked on the stub's user.
        assertEquals("12345678", backend.user["phoneNumber"].asString)

        // Cycling the details controller through stop and restart lets the row refresh. It must
        // then show country code and number joined as +45 12345678.
        details.pause().stop().restart().start().resume()
        assertTrue(viewTexts(details.get().binding.miPhoneNumber).contains("+45 12345678"))
    }

    @Test
    fun deletingTheAccountRemovesItAndOpensLogin() {
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        details.binding.miDeleteAccount.performClick()
        // The delete row starts its screen for a result, so the intent comes from
        // nextStartedActivityForResult.
        val intent = shadowOf(details).nextStartedActivityForResult.intent

        val privacy = Robolectric.buildActivity(PrivacyActionActivity::class.java, intent).setup().get()
        // ActivityPrivacyActionBinding is bound to the first child of the content frame to reach
        // the delete button.
        ActivityPrivacyActionBinding.bind(privacy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).deleteAccountButton.performClick()
        settle(privacy)
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).resultCode)
        assertFalse(backend.user.has("email"))

        // Handing the OK result back to account details must make it start LoginActivity.
        shadowOf(details).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(LoginActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewEmailWaitsForItsLinkAndTheScreenShowsTheVerifyLayout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditDataActivity::class.java).putExtra("DATA", AccountDetailType.EMAIL)
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        // 200 ms of looper time runs before typing, so the screen's initial work is done before
        // the email is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        edit.binding.dataInput.setText("new@example.com")
        edit.binding.saveRow.button.performClick()
        // Polls up to 100 rounds until the verify-email layout is visible.
        repeat(100) {
            if (edit.binding.verifyEmailLayout.visibility == View.VISIBLE) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The new address is stored on the stub's user as pendingEmail.
        assertEquals("new@example.com", backend.user["pendingEmail"].asString)
        assertEquals(View.VISIBLE, edit.binding.verifyEmailLayout.visibility)
        assertEquals(View.VISIBLE, edit.binding.cancelEmailBtn.visibility)
    }
}
