package com.app.tgtg.activities.postpurchase.success.donation

import android.view.View
import androidx.core.content.ContextCompat
import app.support.SupportViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The donation success step in its post-purchase host. */
@RunWith(RobolectricTestRunner::class)
class DonationSuccessFragmentTest {
    @Test
    fun theGreenSuccessScreenContinuesThePostPurchaseFlow() {
        val host = Robolectric.buildActivity(PostPurchaseActivity::class.java).setup().get()
        val success = DonationSuccessFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, success).commitNow()
        assertEquals(ContextCompat.getColor(host, R.color.green), host.window.statusBarColor)

        success.requireView().findViewById<View>(R.id.btnContinue).performClick()
        val viewModel: SupportViewModel = success.viewModel
        // Continue hands the step on, not skipped.
        assertFalse(runBlocking { withTimeout(5_000) { viewModel.continueEvents.first() } })
    }
}
