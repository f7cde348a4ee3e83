/*
 * Exercises the delivery tab opened from the main screen's tab button against the stub backend.
 * Each test opens the tab through openTab and waits for the adapter's item list before acting. The
 * tests cover paging on scroll, opening the tab through the navigator, the rating row backed by
 * PaymentPrefs, opening details and checkout from a row, visibility events, and how the adapter
 * rebinds a recycled holder.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.View
import android.widget.TextView
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.database.PaymentPrefs
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import android.os.Looper
import app.inject.Navigator
import app.ui.items.MainDestination
import java.time.Duration
import listitem.ItemKind
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import nps.NpsRatingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn
import app.item.holder.ManufacturerPagingAdapter
import com.app.tgtg.model.remote.item.Brand
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import listitem.ItemWrapper

/** The delivery tab as the main screen's tab button shows it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemsFragmentTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    /**
     * Launches MainActivity the way the launcher does, taps the delivery tab and waits until the
     * container holds the fragment.
     */
    private fun openTab(): Pair<MainActivity, ManufacturerItemsFragment> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.tabDelivery).performClick()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is ManufacturerItemsFragment }
        return main to main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as ManufacturerItemsFragment
    }

    private fun ManufacturerItemsFragment.list() = binding!!.recyclerView

    @Test
    fun theTabListsTheItemsPageByPageOnScroll() {
        val (_, tab) = openTab()
        // The first page holds 50 items, and the wait also requires paging to have stopped
        // loading.
        waitUntil({ tab.adapter?.items?.size }) { tab.adapter!!.items!!.size == 50 && !tab.pagingState().isLoading }
        // A huge scroll reaches the end of the list, which asks for the next page.
        tab.list().scrollBy(0, 1_000_000)
        // 52 = 50 + a second page of 2, which is shorter than a full page.
        waitUntil({ tab.adapter?.items?.size }) { tab.adapter!!.items!!.size == 52 && !tab.pagingState().isLoading }
        // Index 50 is the first item of the second page.
        assertEquals("Snack Works box 51", (tab.adapter!!.items!![50].item as ManufacturerItem).information.name)
        // The short second page was the last: scrolling on asks for nothing more.
        tab.list().scrollBy(0, 1_000_000)
        // Waits until the tab stops waiting on a scroll, then checks that no third page was
        // requested.
        waitUntil { !tab.awaitingScroll }
        assertEquals(2, tab.pagingState().page)
    }

    @Test
    fun aNavigationToTheDeliveryTabOpensIt() {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // openDestination passes the source in TO_DELIVERY_FROM and finishes the caller.
        Navigator.openDestination(caller, MainDestination.MANUFACTURER, toDeliveryFrom = "order")
        val started = shadowOf(caller).nextStartedActivity
        assertEquals("order", started.getStringExtra("TO_DELIVERY_FROM"))
        assertTrue(caller.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is ManufacturerItemsFragment }
    }

    @Test
    fun theRatingRowSendsEachRatingAndGoesWithTheLast() {
        // Saves two rateable orders before the tab opens; the list then holds 51 entries, the 50
        // items plus one rating row at position 0.
        PaymentPrefs.saveRateableOrders(ManufacturerRateableOrderList(listOf(ManufacturerRateableOrder("3101"), ManufacturerRateableOrder("3102"))))
        val (_, tab) = openTab()
        waitUntil { tab.adapter!!.items!!.size == 51 && !tab.pagingState().isLoading }
        fun row() = tab.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<NpsRatingView>(R.id.ratingView)
        fun buttons() = (0 until row().childCount).map { row().getChildAt(it) }
        (buttons().first { it is Button && it.text == "9" }).performClick()
        buttons().last().performClick()
        waitUntil { backend.orderIsRated("3101") }
        // The second order's rating stays on the row, and only it is still kept.
        assertEquals(listOf("3102"), PaymentPrefs.getRateableOrders().orders!!.map { it.orderId })
        assertEquals(listOf("3102"), tab.ratingItems.map { it.orderId })
        // The row is rebound after the first rating, so this waits for a holder at position 0
        // again.
        waitUntil { tab.list().findViewHolderForAdapterPosition(0) != null }
        buttons().last().performClick()
        waitUntil { backend.orderIsRated("3102") }
        assertTrue(PaymentPrefs.getRateableOrders().orders!!.isEmpty())
        // Once the last order is rated, no row of kind ITEM_EXTRA_4 remains in the list.
        waitUntil { tab.adapter!!.items!!.none { it.kind == ItemKind.ITEM_EXTRA_4 } }
    }

    @Test
    fun aRowOpensItsDetailsWhereCheckoutStarts() {
        val (main, tab) = openTab()
        waitUntil { tab.adapter!!.items!!.size == 50 }
        // a row shows the item's estimated delivery
        assertEquals("Text B 2-4 days", tab.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.pickupTime).text.toString())
        tab.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, started.intent.component!!.className)
        assertEquals("4001", started.intent.getStringExtra("item_id"))
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, started.intent).setup().get()
        waitUntil({ details.viewModel.selectedItem.value }) { details.viewModel.selectedItem.value?.information?.itemId == "4001" }
        // The details screen's first bottom-bar child reads "Buy" for a signed-in user, and
        // tapping the bar opens checkout.
        assertEquals("Buy", (details.binding.bottomNavLayoutMnu.getChildAt(0) as TextView).text.toString())
        details.binding.bottomBar.performClick()
        waitUntil { details.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
    }

    @Test
    fun theRowsSeenAreReportedOnce() {
        val (_, tab) = openTab()
        waitUntil { tab.adapter!!.items!!.size == 50 }
        // The event list is read live, so it keeps growing as rows are reported.
        val events = tab.viewModel.eventRepository.pendingEvents
        waitUntil({ events }) { events.isNotEmpty() }
        // The number of rows on screen before scrolling bounds how many events there may be.
        val shown = tab.list().childCount
        // A one-pixel scroll down and back brings the same rows into view again; each must still
        // be reported only once.
        tab.list().scrollBy(0, 1)
        tab.list().scrollBy(0, -1)
        // Idles so any delayed reporting runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(events.map { it.itemId }.distinct(), events.map { it.itemId })
        assertTrue(events.size in 1..shown)
        assertEquals("4001", events.first().itemId)
    }

    @Test
    fun aRecycledRowShowsTheNextItemsOwnLogoOriginalPriceAndClick() {
        val (_, tab) = openTab()
        waitUntil { tab.adapter!!.items!!.size == 50 }
        val seeded = tab.adapter!!.items!![0].item as ManufacturerItem
        // Builds a copy of the first loaded item with a chosen brand logo URL and displayValue, so
        // only those two fields differ between rows.
        fun row(logo: String?, value: Price?) = ItemWrapper(seeded.copy(information = seeded.information.copy(displayValue = value,
            manufacturerInformation = seeded.information.manufacturerInformation!!.copy(brand = Brand("Oat Mill", Picture(logo))))), ItemKind.BASE_ITEM, null)
        // Position 0 holds an empty wrapper; binding 0, then 1, then 2 into one holder checks that
        // every bind resets what the last one set.
        val adapter = ManufacturerPagingAdapter(tab, arrayListOf(ItemWrapper(null, ItemKind.BASE_ITEM, null),
            row("https://img.example/oat-mill.png", null), row(null, Price("EUR", 2, 1200))), true)
        // A single holder is reused for all three binds, as after recycling.
        val holder = adapter.onCreateViewHolder(tab.list(), adapter.getItemViewType(0))
        fun shown(id: Int) = holder.itemView.findViewById<View>(id).visibility
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, shown(R.id.clickArea))
        assertEquals(View.VISIBLE, shown(R.id.ivBrandLogo))
        adapter.onBindViewHolder(holder, 2)
        // With no logo the logo view is gone; with a displayValue set, the original price shows.
        assertEquals(View.GONE, shown(R.id.ivBrandLogo))
        assertEquals(View.VISIBLE, shown(R.id.originalPrice))
    }
}
