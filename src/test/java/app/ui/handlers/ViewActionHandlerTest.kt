/*
 * Runs ViewActionHandler's cases by number, each through the screen that owns it. The
 * recommend-store form checks its fields and then sends a support message to the backend. Case 17
 * handles the e-mail notification switch. The hidden store code submit is also covered, and so is
 * case 18, which handles a settings save result. A fresh BackendStub is made for each test and
 * closed after it, and signIn is called with it before any screen is built. Backend answers arrive
 * asynchronously, so the tests poll with waitUntil rather than asserting right after a click.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import databinding.DialogEmailRequiredBinding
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The shared view handler's actions, each from the screen that uses it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewActionHandlerTest {
    /**
     * One stub per test instance, so no backend state carries over between tests.
     */
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    /**
     * The GO_TO_RECOMMEND_STORE extra makes the store login screen open on the recommend-store
     * form; single() fails if any other fragment is present.
     */
    private fun recommendStoreForm(): Pair<StoreLoginActivity, RecommendStoreFragment> {
        signIn(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreLoginActivity::class.java).putExtra("GO_TO_RECOMMEND_STORE", true)
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.single() as RecommendStoreFragment
    }

    @Test
    fun recommendStoreSendsTheSuggestionToSupport() {
        val (activity, form) = recommendStoreForm()
        // The fragment's binding is nullable, but setup() has created its view, so it is not null
        // here.
        val binding = form.binding!!
        binding.storeNameInput.input.setText("Harbour Deli")
        binding.emailInput.input.setText("owner@example.com")
        binding.phoneCountryCodeInput.input.setText("45")
        binding.phoneInput.input.setText("12345678")
        binding.noteInput.input.setText("Great bread")
        binding.sendButton.performClick()

        // The send reaches the stub asynchronously, so the test polls until a message is recorded.
        waitUntil { backend.supportMessages().isNotEmpty() }
        val message = backend.supportMessages().single()
        assertEquals("STORE_SUGGESTION", message["reason"].asString)
        assertEquals("Store suggestion", message["subject"].asString)
        // Fields are joined as "Label = value" with ", ". The phone is "+" followed by the country
        // code and the number, so "45" and "12345678" become "+4512345678".
        assertEquals(
            "Store name = Harbour Deli, E-mail = owner@example.com, Phone = +4512345678, Note = Great bread",
            message["message"].asString,
        )
        // Once the message is sent, a RecommendStoreSuccessFragment is added to the activity.
        waitUntil { activity.supportFragmentManager.fragments.any { it is RecommendStoreSuccessFragment } }
    }

    @Test
    fun recommendStoreChecksTheEmailBeforeThePhone() {
        val (_, form) = recommendStoreForm()
        val binding = form.binding!!
        binding.storeNameInput.input.setText("Harbour Deli")
        binding.emailInput.input.setText("not-an-address")
        binding.phoneCountryCodeInput.input.setText("45")
        binding.phoneInput.input.setText("12")
        binding.sendButton.performClick()
        // Both the e-mail and the phone are wrong, yet only the e-mail error shows, so the checks
        // stop at the first field that fails and disable send.
        assertEquals(View.VISIBLE, binding.emailInput.errorText.visibility)
        assertEquals(View.GONE, binding.phoneInput.errorText.visibility)
        assertFalse(binding.sendButton.isEnabled)

        // With the e-mail mended, the short phone number is what stops the message.
        binding.emailInput.input.setText("owner@example.com")
        binding.sendButton.performClick()
        // Once the e-mail passes, the same click shows the phone error and send stays disabled.
        assertEquals(View.VISIBLE, binding.phoneInput.errorText.visibility)
        assertFalse(binding.sendButton.isEnabled)

        // An empty phone is no phone: the message goes without it.
        binding.phoneInput.input.setText("")
        binding.sendButton.performClick()
        waitUntil { backend.supportMessages().isNotEmpty() }
        // With the phone empty, the Phone part is left out of the message entirely; no note is set
        // in this test, so none appears either.
        assertEquals("Store name = Harbour Deli, E-mail = owner@example.com", backend.supportMessages().single()["message"].asString)
    }

    @Test
    fun emailSwitchWithoutAnEmailAsksForOne() {
        // Removing "email" from the stub's user before signIn with loadUser means the loaded user
        // has no e-mail.
        backend.user.remove("email")
        signIn(backend, loadUser = true)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // The switch is turned on first so that the test can see the handler turn it back off.
        activity.binding.emailToggle.setToggle(true)

        // Calls case 17 directly with the screen's binding, asking to turn e-mail on, as the
        // switch's listener would.
        ViewActionHandler(17, activity, activity.binding).invoke(true)

        // Without an e-mail the switch is reverted and no change is recorded, so save has nothing
        // to send.
        assertFalse(activity.binding.emailToggle.isChecked)
        assertFalse(activity.viewModel.hasChanges)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's confirm button closes the dialog and opens the account details screen.
        dialog.findViewById<View>(com.app.tgtg.R.id.s18_confirm_button)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun emailSwitchWithAnEmailMarksTheChange() {
        signIn(backend, loadUser = true)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // Waits for the screen to finish loading (the Sunday selector turns active), so
        // emailEnabled holds the loaded value before it is read.
        waitUntil { activity.binding.sundaySelector.isActive }
        // Asking for the opposite of the loaded value makes this a real change whichever way the
        // user's setting stood.
        val wanted = !activity.viewModel.emailEnabled

        ViewActionHandler(17, activity, activity.binding).invoke(wanted)

        assertEquals(wanted, activity.viewModel.emailEnabled)
        assertTrue(activity.viewModel.hasChanges)
        assertTrue(activity.binding.saveButton.isEnabled)
    }

    @Test
    fun hiddenStoreCodeUnlocksItsStore() {
        signIn(backend)
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()
        // A code of only spaces counts as empty, so the field shows the empty-code error.
        activity.binding.codeInput.setText("   ")
        activity.binding.submitButton.performClick()
        assertEquals(activity.getString(com.app.tgtg.R.string.s18_empty_code), activity.binding.codeInput.error)

        // The same code with spaces around it is accepted; the stub then lists store "4500" as
        // hidden, and the loading view is gone once the answer is in.
        activity.binding.codeInput.setText(" secret4500 ")
        activity.binding.submitButton.performClick()
        // codeUnlocked stays null until the backend answers, so its value is polled before it is
        // read.
        waitUntil { activity.viewModel.codeUnlocked.value != null }
        assertTrue(activity.viewModel.codeUnlocked.value!!)
        assertTrue("4500" in backend.hiddenStoreIds())
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
    }
    @Test
    fun aSaveResultConfirmsAndClosesOnlyWhenAsked() {
        signIn(backend, loadUser = true)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // Save is enabled by hand, so the test can see whether the handler disables it.
        activity.binding.saveButton.isEnabled = true
        // No outcome yet, or a failed save: the screen stays as it is.
        ViewActionHandler(18, activity, activity.viewModel).invoke(null)
        ViewActionHandler(18, activity, activity.viewModel).invoke(false)
        assertTrue(activity.binding.saveButton.isEnabled)

        // A true result shows the saved toast and disables save, but the screen stays open while
        // closeAfterSave is false.
        ViewActionHandler(18, activity, activity.viewModel).invoke(true)
        assertEquals(activity.getString(com.app.tgtg.R.string.s18_settings_saved), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.saveButton.isEnabled)
        assertFalse(activity.isFinishing)

        activity.viewModel.closeAfterSave = true
        // With closeAfterSave set, the same true result also finishes the activity.
        ViewActionHandler(18, activity, activity.viewModel).invoke(true)
        assertTrue(activity.isFinishing)
    }
}
