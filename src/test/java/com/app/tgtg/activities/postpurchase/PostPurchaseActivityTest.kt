package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.donationflow.DonationFlowViewModel
import com.app.tgtg.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** The post-purchase prompts over the backend stand-in: notifications allowed, a phone number added, the flow closed. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    private fun Activity.title() = findViewById<TextView>(R.id.titleText)?.text?.toString()

    @Test
    fun allowingNotificationsThenAddingAPhoneNumberSavesItAndCloses() {
        val screen = Robolectric.buildActivity(PostPurchaseActivity::class.java, Intent(app, PostPurchaseActivity::class.java)).setup().get()

        // notifications are off and the profile has no phone: the notification explanation comes
        // first; accepting asks for the permission, and its answer moves on
        waitUntil({ screen.title() }) { screen.title() == "Stay in the loop" }
        screen.findViewById<Button>(R.id.primaryButton).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Robolectric does not answer permission requests, so the grant is fed back by hand with
        // the request's own code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil({ screen.title() }) { screen.title() == "Add your phone number" }
        screen.findViewById<Button>(R.id.primaryButton).performClick()

        // the phone prompt: the country code prefilled, continue off until the number is one
        waitUntil { screen.findViewById<EditText>(R.id.phoneNumberInput) != null }
        val continueButton = screen.findViewById<Button>(R.id.primaryButton)
        assertEquals("+1", screen.findViewById<EditText>(R.id.countryCodeInput).text.toString())
        assertFalse(continueButton.isEnabled)
        // its view made anew (as on a return from the back stack) still follows the number
        val prompt = screen.supportFragmentManager.findFragmentByTag("PHONE")!!
        // Detach then attach rebuilds the fragment's view; the continue button must still track
        // the new input.
        screen.supportFragmentManager.beginTransaction().detach(prompt).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(prompt).commitNow()
        // Nine digits with spaces; the continue button enables only once the number is valid.
        screen.findViewById<EditText>(R.id.phoneNumberInput).setText("555 123 4567")
        assertTrue(screen.findViewById<Button>(R.id.primaryButton).isEnabled)
        screen.findViewById<Button>(R.id.primaryButton).performClick()

        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Spaces are stripped ("555 123 4567" becomes "5551234567") and the plus sign is dropped
        // from the country code ("+1" becomes "1").
        assertEquals("5551234567", backend.user["phoneNumber"].asString)
        assertEquals("1", backend.user["phoneCountryCode"].asString)
    }

    @Test
    fun aPhoneNumberNeedsACountryCodeAndSixToFifteenDigits() {
        // Spaces are ignored: "12 34 56 78" counts as eight digits.
        assertTrue(DonationFlowViewModel.isValidPhone("+45", "12 34 56 78"))
        assertFalse(DonationFlowViewModel.isValidPhone("+45", ""))
        assertFalse(DonationFlowViewModel.isValidPhone("", "12345678"))
        assertFalse(DonationFlowViewModel.isValidPhone("+45", "12a45678"))
        // Thirteen digits with no letters or spaces, yet rejected with +353.
        assertFalse(DonationFlowViewModel.isValidPhone("+353", "1234567890123"))
    }
}
