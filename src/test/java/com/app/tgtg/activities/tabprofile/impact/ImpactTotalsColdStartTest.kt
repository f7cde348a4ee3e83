/*
 * Checks that starting MainActivity from the launch intent fetches the impact totals into
 * PaymentPrefs. The CO2e, money-saved and order-list screens then show those totals in their
 * headers as soon as they are created. The test first zeroes the stored totals and bag count and
 * selects metric units. It then waits until the bag count reaches the two finished orders before
 * opening each screen.
 */
package com.app.tgtg.activities.tabprofile.impact

import app.database.PaymentPrefs
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.payment.Price
import formatting.formatMoney
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.PreferenceHelper
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** On a cold start the launcher fetches the profile page, so the impact headers show the stand-in's totals at once. */
@RunWith(RobolectricTestRunner::class)
class ImpactTotalsColdStartTest {
    private val backend = BackendStub()
    /**
     * Restored in stop, since the test sets the units preference.
     */
    private val pounds = PreferenceHelper.preference.value

    @After
    fun stop() {
        PreferenceHelper.preference.value = pounds
        backend.close()
    }

    @Test
    fun theHeadersShowTheTotalsAfterAColdStart() {
        // Nothing fetched yet in this process.
        PaymentPrefs.preference.co2eSaved = 0.0
        PaymentPrefs.preference.moneySaved = Price()
        PaymentPrefs.getUserState().magicBagCount = 0
        PreferenceHelper.preference.value = false
        val app = signIn(backend)
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The bag count reaching 2 is the sign that the launcher's fetch finished; the other
        // totals are read only after it.
        waitUntil({ PaymentPrefs.getUserState().magicBagCount }) { PaymentPrefs.getUserState().magicBagCount == 2 }

        // Two finished bags at 2.7 kg each, 18.02 saved on them.
        val co2e = Robolectric.buildActivity(Co2eSavedActivity::class.java).create().get()
        assertEquals(String.format(co2e.getString(R.string.co2e_total_metric), 5.4), co2e.binding.header.priceHeading.text)
        val money = Robolectric.buildActivity(MoneySavedActivity::class.java).create().get()
        assertEquals(1802, PaymentPrefs.preference.moneySaved.minorUnits)
        assertEquals(formatMoney(PaymentPrefs.preference.moneySaved, 1), money.binding.header.priceHeading.text)
        val orders = Robolectric.buildActivity(OrderListActivity::class.java).create().get()
        assertEquals("2", orders.binding.header.count.text)
    }
}
