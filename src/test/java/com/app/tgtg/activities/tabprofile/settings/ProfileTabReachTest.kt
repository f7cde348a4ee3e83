/*
 * Drives the signed-in app from its launcher activity's profile tab through real activity starts.
 * Each hop reads the intent the previous activity started, checks its target class and builds that
 * activity from the intent. The contact-us path sends a support request for the second listed
 * order. It then carries the returned request id into the auto refund screen and checks both
 * bodies BackendStub recorded. The last test sends without picking an order and checks that a
 * request is recorded but nothing starts.
 */
package com.app.tgtg.activities.tabprofile.settings

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import app.receipt.ReceiptViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.nodes
import testing.signIn
import testing.waitUntil
import testing.texts

/** From the launcher's profile tab over the backend stand-in: the settings hub, and order help's contact us to auto refund. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabReachTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own stub, released in
     * close.
     */
    private val backend = BackendStub()
    /**
     * Declared after backend because signIn reads its base URL and token, so the field order
     * matters.
     */
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    /**
     * Waits with the current texts as the failure message, so a missing label fails by showing
     * what the screen held rather than with a NoSuchElementException from testing.click's first().
     */
    private fun click(root: View, text: String) {
        waitUntil({ texts(root) }) { text in texts(root) }
        testing.click(root, text)
    }

    /**
     * Builds MainActivity from the package's launch intent, as the launcher would, runs it through
     * setup and then clicks the profile tab view.
     */
    private fun profileTab(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            .also { it.findViewById<View>(R.id.tabProfile).performClick() }

    /**
     * Takes the intent Robolectric recorded as started from [from], checks its target class by
     * name and builds the target with that same intent, so extras pass on as in the app.
     */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theProfileTabOpensTheSettingsHub() {
        val main = profileTab()
        click(main.window.decorView, "Settings")
        val settings = open(main, SettingsActivity::class.java)
        // A non-empty version text shows that the settings binding was inflated and filled.
        assertTrue(settings.binding.tvVersion.text.isNotEmpty())
    }

    @Test
    fun orderHelpsContactUsOpensAutoRefundForAFinishedOrder() {
        val main = profileTab()
        click(main.window.decorView, "Help with an order")
        val help = open(main, HelpCenterActivity::class.java)
        click(help.window.decorView, "Contact us")
        val contact = open(help, ContactUsActivity::class.java)
        // the finished orders to pick from, newest first
        waitUntil { contact.binding.orderGroup.childCount == 2 }
        (contact.binding.orderGroup.getChildAt(1) as RadioButton).performClick()
        // Child 1 is the second of the two finished orders; its id, 3002, appears in the request
        // body below.
        contact.binding.messageInput.setText("The bag was missing")
        contact.binding.sendButton.performClick()
        // Waiting for the activity to finish keeps the backend check after the send round trip.
        waitUntil { contact.isFinishing }
        // The recorded JSON carries the support request id 4101, the same id the auto refund
        // screen is expected to receive next.
        assertEquals(listOf("""{"orderId":"3002","message":"The bag was missing","supportRequestId":"4101"}"""), backend.supportRequests())

        // Auto refund is started from the contact screen, so its intent is read from contact, not
        // from help.
        val refund = open(contact, AutoRefundActivity::class.java)
        assertEquals("4101", refund.intent.getStringExtra(ReceiptViewModel.KEY_SUPPORT_REQUEST_ID))
        // The bottom button submits the refund choice; the recorded body pairs STORE with request
        // 4101.
        refund.binding.bottomButton.performClick()
        waitUntil { refund.isFinishing }
        assertEquals(listOf("""{"supportRequestId":"4101","refundType":"STORE"}"""), backend.refundChoices())
    }

    @Test
    fun aRequestAboutNoOrderIsOnlySent() {
        // Built with no intent, and no radio button is clicked before sending, so the request
        // names no order.
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        waitUntil { contact.binding.orderGroup.childCount == 2 }
        contact.binding.sendButton.performClick()
        waitUntil { contact.isFinishing }
        assertEquals(1, backend.supportRequests().size)
        // No activity starts, so a request about no order does not lead to auto refund.
        assertNull(shadowOf(contact).nextStartedActivity)
    }
}
