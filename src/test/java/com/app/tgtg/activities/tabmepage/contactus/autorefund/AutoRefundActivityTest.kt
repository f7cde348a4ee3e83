/*
 * Opens AutoRefundActivity with support request 9001 and taps the bottom button. It checks that
 * the progress circle shows and both buttons are disabled. The activity must then finish, and the
 * stub must have recorded exactly one STORE refund choice for 9001. The stub is scoped with use,
 * so it is closed even when an assertion fails.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.content.Intent
import android.os.Looper
import app.receipt.ReceiptViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/** Auto refund over the backend stand-in: the store refund is asked for, with the loading state, then the screen closes. */
@RunWith(RobolectricTestRunner::class)
class AutoRefundActivityTest {
    @Test
    fun askingForAStoreRefundSendsItAndCloses() = BackendStub().use { backend ->
        val app = signIn(backend)
        val intent = Intent(app, AutoRefundActivity::class.java).putExtra(ReceiptViewModel.KEY_SUPPORT_REQUEST_ID, "9001")
        val screen = Robolectric.buildActivity(AutoRefundActivity::class.java, intent).setup().get()

        screen.binding.bottomButton.performClick()
        assertTrue(screen.binding.refundProgressCircle.isShown)
        assertFalse(screen.binding.bottomButton.isEnabled || screen.binding.bottomSecondaryActionButton.isEnabled)
        // Runs up to 100 rounds of 100 ms looper time plus a 20 ms sleep while the screen is not
        // finishing. Rounds after finishing do nothing.
        repeat(100) {
            if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        }
        assertTrue(screen.isFinishing)
        assertEquals(listOf("""{"supportRequestId":"9001","refundType":"STORE"}"""), backend.refundChoices())
    }
}
