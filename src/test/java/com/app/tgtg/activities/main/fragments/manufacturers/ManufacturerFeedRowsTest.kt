/*
 * Checks rows of the delivery tab's modular feed, with the experiment set on the BackendStub. It
 * covers a two-item row with one card per slot and a rating row built from rateable orders saved
 * in PaymentPrefs. It covers the impression events queued in the view model's eventRepository with
 * their row and column. It also covers ManufacturerItemsAdapter rebinding a recycled holder.
 * openFeed() launches MainActivity, opens the delivery tab and waits for the feed adapter; row()
 * scrolls the feed to a position and returns that row's laid-out view.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.database.PaymentPrefs
import app.item.holder.AdapterItem
import app.ui.items.ExperimentKey
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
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
import testing.signIn
import testing.waitUntil
import app.item.holder.ManufacturerItemsAdapter
import com.app.tgtg.model.remote.item.Brand
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ManufacturerInformation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.Price

/** The modular feed's two-item row, rating row and card impressions on the delivery tab, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerFeedRowsTest {
    private val backend = BackendStub().apply { experiments[ExperimentKey.APP_TRK_MNU_MODULAR_FEED_20.name] = "modular_feed" }
    private val app = signIn(backend, loadUser = true)

    @After
    fun close() = backend.close()

    private fun openFeed(): Pair<MainActivity, ManufacturerItemsFragment> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.tabDelivery).performClick()
        waitUntil { (main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? ManufacturerItemsFragment)?.feedAdapter != null }
        return main to main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as ManufacturerItemsFragment
    }

    private fun ManufacturerItemsFragment.row(position: Int): View {
        val list = binding!!.recyclerView
        // Scrolling first gives a holder to rows that start off screen, such as position 4.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theTwoItemRowShowsItsCardsSideBySideAndACardOpensItsItem() {
        val (main, tab) = openFeed()
        // The header, the carousel, boxes 1 and 2, then the seed's two boxes in one row.
        val row = tab.row(4)
        val right = row.findViewById<View>(R.id.secondSlot)
        assertEquals("Snack Works box 3", row.findViewById<View>(R.id.firstSlot).findViewById<TextView>(R.id.tvItemName).text.toString())
        assertEquals("Oat Mill box 4", right.findViewById<TextView>(R.id.tvItemName).text.toString())
        // Both cards of the row are in trackedViews under their item ids once the row is bound.
        assertEquals(setOf("4003", "4004"), tab.trackedViews.keys.filter { it == "4003" || it == "4004" }.toSet())
        right.performClick()
        // The card opens the details screen for a result, so its intent is read from
        // nextStartedActivityForResult.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, started.intent.component!!.className)
        assertEquals("4004", started.intent.getStringExtra("item_id"))
    }

    @Test
    fun theRatingRowHeadsTheFeedSendsEachRatingAndGoesWithTheLast() {
        // Saved before the feed opens, so the feed starts with two orders to rate and the rating
        // row is at position 0.
        PaymentPrefs.saveRateableOrders(ManufacturerRateableOrderList(listOf(ManufacturerRateableOrder("3101"), ManufacturerRateableOrder("3102"))))
        val (_, tab) = openFeed()
        // These local functions look the rating view up again on each call, because the row can be
        // rebound after each rating.
        fun rating() = tab.row(0).findViewById<NpsRatingView>(R.id.ratingView)
        fun buttons() = (0 until rating().childCount).map { rating().getChildAt(it) }
        // Picks the button labelled 9, then clicks the view's last child, which sends the rating
        // for order 3101.
        buttons().first { it is Button && it.text == "9" }.performClick()
        buttons().last().performClick()
        waitUntil { backend.orderIsRated("3101") }
        // Order 3101 is rated at the BackendStub and dropped from the saved list, which leaves
        // 3102.
        assertEquals(listOf("3102"), PaymentPrefs.getRateableOrders().orders!!.map { it.orderId })
        // The second order is sent with the last button alone, without picking a score again.
        buttons().last().performClick()
        waitUntil { backend.orderIsRated("3102") }
        assertTrue(PaymentPrefs.getRateableOrders().orders!!.isEmpty())
        // With none left to rate, the row is gone and the feed's header is first again.
        assertTrue(tab.feedAdapter!!.items!!.none { it.element?.elementType == AdapterItemType.NPS })
        assertEquals("Delivered boxes", tab.row(0).findViewById<TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun theCardsSeenAreReportedOnceWithTheirRowAndColumn() {
        val (_, tab) = openFeed()
        // The same list is read after each scroll, so events added later show up in it.
        val events = tab.viewModel.eventRepository.pendingEvents
        waitUntil({ events.map { it.itemId } }) { events.any { it.itemId == "4001" } }
        // Item 4001 is in row 2, after the header and the carousel.
        assertEquals(2, events.first { it.itemId == "4001" }.rowIndex)
        tab.row(4)
        // row(4) brings the two-item row into the list, and a 1 px scroll follows before the wait
        // for its cards' events.
        tab.binding!!.recyclerView.scrollBy(0, 1)
        waitUntil({ events.map { it.itemId } }) { events.any { it.itemId == "4004" } }
        val right = events.first { it.itemId == "4004" }
        assertEquals(4, right.rowIndex)
        // The right slot is column 1 and the left slot, 4003, is column 0, both in row 4.
        assertEquals(1, right.columnIndex)
        assertEquals(0, events.first { it.itemId == "4003" }.columnIndex)
        // Scrolling one pixel away and back, then three seconds of looper time, must not report
        // any card twice, so the ids stay distinct.
        tab.binding!!.recyclerView.scrollBy(0, -1)
        tab.binding!!.recyclerView.scrollBy(0, 1)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(events.map { it.itemId }.distinct(), events.map { it.itemId })
    }

    @Test
    fun aRecycledRowShowsOnlyTheNextElementsOwnLogoOriginalPriceDeliveryAndTitle() {
        val (_, tab) = openFeed()
        // Builds a one-card feed element for item 9701 whose logo, original value and delivery
        // text may each be null.
        fun item(logo: String?, value: Price?, delivery: String?) = AdapterItem(ItemMnuV2(ManufacturerItem(information = ItemInformation(itemId = "9701",
            name = "Bread box", displayPrice = Price("EUR", 2, 399), displayValue = value,
            manufacturerInformation = ManufacturerInformation(Brand("Oat Mill", Picture(logo)), delivery))), 1))
        fun carousel(title: String?) = AdapterItem(ItemsCarouselMnuV2(title, listOf(CategoryCard("Oat Mill"))))
        // The adapter is made directly over two cards and two carousels; the two cards differ in
        // every optional field.
        val adapter = ManufacturerItemsAdapter(tab, arrayListOf(item("https://img.example/oat-mill.png", null, "2-4 days"),
            item(null, Price("EUR", 2, 1200), null), carousel("Shop by maker"), carousel(null)), true)
        val list = tab.binding!!.recyclerView
        val card = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        // One holder is bound to position 0 and then to position 1, as a recycled view would be,
        // so what it shows must come from the second element only.
        adapter.onBindViewHolder(card, 0)
        adapter.onBindViewHolder(card, 1)
        // The second element has an original value but no logo and no delivery text, so the first
        // element's logo and delivery text must not remain.
        assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.tvOriginalPrice).visibility)
        assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.ivBrandLogo).visibility)
        assertEquals("", card.itemView.findViewById<TextView>(R.id.tvEstimatedDelivery).text.toString())
        val shelf = adapter.onCreateViewHolder(list, adapter.getItemViewType(2))
        adapter.onBindViewHolder(shelf, 2)
        adapter.onBindViewHolder(shelf, 3)
        // Likewise, the carousel holder rebound from a titled carousel to an untitled one hides
        // its title.
        assertEquals(View.GONE, shelf.itemView.findViewById<View>(R.id.categoryNameTv).visibility)
    }
}
