/*
 * Starts PostPurchaseActivity with the donation extra on a signed-in app backed by a fresh
 * BackendStub. It waits until a DonationSuccessFragment is added and checks that the window status
 * bar uses the green color resource. It then checks that tapping Continue brings up the
 * notification explanation.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** The donation success step, first in the post-purchase flow of a donation. */
@RunWith(RobolectricTestRunner::class)
class DonationSuccessFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own BackendStub, and
     * close() releases it after that test.
     */
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    @Test
    fun theGreenSuccessScreenContinuesThePostPurchaseFlow() {
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra(PostPurchaseActivity.EXTRA_DONATION, true)
        val host = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        waitUntil { host.supportFragmentManager.fragments.any { it is DonationSuccessFragment } }
        // Both sides are resolved color ints, so the check holds whatever value the green resource
        // has.
        assertEquals(ContextCompat.getColor(host, R.color.green), host.window.statusBarColor)

        // Continue hands the step on: the notification explanation follows
        host.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { host.findViewById<TextView>(R.id.titleText)?.text?.toString() == "Stay in the loop" }
    }
}
