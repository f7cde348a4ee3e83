/*
 * Tests the CO2e-saved, money-saved and order-history screens against a BackendStub that holds two
 * finished orders. Each test instance points the app's base URL at the stub through ApiClient's
 * environment preferences. signIn then resets the stored impact totals and bag count in
 * PaymentPrefs, so any values come from this test's own fetches. stop restores the imperial-units
 * preference read at construction and closes the stub. Screens are opened one after another: the
 * first fetch stores the totals, and later instances read those stored values for their headers.
 */
package com.app.tgtg.activities.tabprofile.impact

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import app.data.UserRepository
import app.database.PaymentPrefs
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderDetailsActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.Orders
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.Price
import formatting.formatMoney
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.PreferenceHelper
import stubs.backend.BackendStub

/** The impact screens and the order history, opened from their start against the backend stand-in's two finished orders. */
@RunWith(RobolectricTestRunner::class)
class ImpactScreensTest {
    private val backend = BackendStub()
    /**
     * The base URL is committed before any screen starts, so clients built later talk to the stub.
     */
    private val app = RuntimeEnvironment.getApplication().apply {
        getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, backend.baseUrl).commit()
    }
    private val users = (app as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository
    /**
     * Saved so stop can restore the units preference that the tests change.
     */
    private val pounds = PreferenceHelper.preference.value

    @Before
    fun signIn() {
        users.sessionToken = backend.token
        PaymentPrefs.preference.co2eSaved = 0.0
        PaymentPrefs.preference.moneySaved = Price()
        PaymentPrefs.getUserState().magicBagCount = 0
    }

    @After
    fun stop() {
        PreferenceHelper.preference.value = pounds
        backend.close()
    }

    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Runs the main looper until the condition holds, for at most 250 rounds with 20 ms sleeps
     * between them (about five seconds), then fails with an AssertionError.
     */
    private fun settle(until: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not settle")
    }

    @Test
    fun co2eSavedShowsTheStoredTotalInKgOrLbAndTheErrorViewOnFailure() {
        PreferenceHelper.preference.value = false
        val first = open(Co2eSavedActivity::class.java)
        settle { first.viewModel.result.value != null }
        // Two finished bags at 2.7 kg each; the total is kept for the header.
        assertEquals(5.4, PaymentPrefs.preference.co2eSaved, 1e-9)

        // A second screen takes its header from the stored total, formatted with the metric
        // string.
        val metric = open(Co2eSavedActivity::class.java)
        assertEquals(String.format(metric.getString(R.string.co2e_total_metric), 5.4), metric.binding.header.priceHeading.text)
        assertEquals(metric.getString(R.string.co2e_first_stat), metric.binding.firstStat.title.text)
        assertEquals(metric.getString(R.string.co2e_third_stat_metric), metric.binding.thirdStat.title.text)

        PreferenceHelper.preference.value = true
        val imperial = open(Co2eSavedActivity::class.java)
        assertEquals("11", imperial.binding.header.priceHeading.text)
        assertEquals(imperial.getString(R.string.co2e_third_stat_imperial), imperial.binding.thirdStat.title.text)

        // Clearing the session token makes the fetch fail, so the error view replaces the scroll
        // view and the toolbar's right button is hidden.
        users.sessionToken = null
        val failed = open(Co2eSavedActivity::class.java)
        settle { failed.binding.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, failed.binding.scrollView.visibility)
        assertEquals(View.GONE, failed.binding.toolbar.btnRight.visibility)
    }

    @Test
    fun moneySavedListsThePeriodsReversedAndCaptionsTheSelectedOne() {
        val first = open(MoneySavedActivity::class.java)
        settle { first.binding.recyclerView.childCount == 2 }
        // By month of purchase, oldest first; the reversed list puts the first at the right end.
        assertEquals(listOf("2026-11", "2026-12"), first.adapter.items.map { it.period })
        assertTrue(first.layoutManager.reverseLayout)
        val rv = first.binding.recyclerView
        // Position 0 lies to the right of position 1, as reverseLayout places it.
        assertTrue(rv.findViewHolderForAdapterPosition(0)!!.itemView.left > rv.findViewHolderForAdapterPosition(1)!!.itemView.left)
        assertEquals(first.getString(R.string.money_saved_caption), first.binding.magicBagText.text)
        // Worth less paid: (15.00 - 4.99) + (12.00 - 3.99).
        assertEquals(1802, PaymentPrefs.preference.moneySaved.minorUnits)

        val again = open(MoneySavedActivity::class.java)
        // Asserted right after setup with no settling, so the header is already set from the
        // stored amount.
        assertEquals(formatMoney(PaymentPrefs.preference.moneySaved, 1), again.binding.header.priceHeading.text)
    }

    @Test
    fun orderHistoryPagesTheFinishedOrdersRetriesOpensAndReloadsOnOk() {
        // The header counts the bags the impact fetch stored (the money saved screen's).
        open(MoneySavedActivity::class.java).also { m -> settle { m.viewModel.result.value != null } }

        users.sessionToken = null
        // With the session cleared the list load fails, yet the header count of 2 is the bag count
        // stored by the earlier money-saved fetch.
        val list = open(OrderListActivity::class.java)
        settle { list.binding.errorView.visibility == View.VISIBLE }
        assertEquals("2", list.binding.header.count.text)

        // Restoring the token before clicking the error view's single button makes the retry
        // succeed.
        users.sessionToken = backend.token
        (0 until list.binding.errorView.childCount).map { list.binding.errorView.getChildAt(it) }
            .filterIsInstance<Button>().single().performClick()
        settle { list.binding.recyclerView.childCount == 2 }
        assertEquals(View.GONE, list.binding.errorView.visibility)
        assertEquals(View.GONE, list.binding.loadingView.visibility)
        // Both orders fit on one page, so the view model marks it as the last.
        assertTrue(list.getViewModel.isLastPage)
        assertTrue(list.binding.swipeRefreshLayout.isEnabled)

        list.binding.recyclerView.getChildAt(0).performClick()
        // The details screen is started for a result, which the test returns later.
        val details = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(OrderDetailsActivity::class.java.name, details.component!!.className)
        // The order is passed as a JSON string extra keyed by the Orders.OrdersItem class name.
        assertTrue(details.getStringExtra(Orders.OrdersItem::class.java.name)!!.contains("\"orderId\":\"3001\""))

        // A third order ends (cancelled); an OK result from the details screen reloads from the first page.
        runBlocking {
            // A separate ApiClient using the stub's token creates and then cancels an order,
            // giving a third finished one.
            val api = ApiClient.create(app) { backend.token }
            val order = api.createOrder("2001", CreateOrderRequest(1)).getOrThrow().order!!
            api.cancelOrder(order.orderId, CancelOrderRequest()).getOrThrow()
        }
        // Three items after the OK result show that the list reloaded.
        shadowOf(list).receiveResult(details, Activity.RESULT_OK, null)
        settle { list.binding.recyclerView.adapter!!.itemCount == 3 }
    }
}
