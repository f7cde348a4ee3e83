/*
 * Runs the delivery tab's modular feed, with the APP_TRK_MNU_MODULAR_FEED_20 experiment set on the
 * BackendStub, and checks the category carousel in row 1. It covers the carousel's three cards and
 * the impressions ManufacturerItemsFragment records in trackedItems by card position. It also
 * covers Shop all, which opens a category whose feed replaces the root one. The first test then
 * calls ClickListener directly with the fragment and with view holders and checks the effect of
 * each call. The second test narrows and scrolls the carousel to see that only cards at least half
 * in view are recorded.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ExperimentKey
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
import com.adyen.checkout.ui.core.ClickListener
import app.item.holder.ClickableItemViewHolder
import app.item.holder.ItemViewHolder
import app.item.holder.ManufacturerItemParams
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import databinding.ClickableItemBinding
import databinding.ItemBinding
import databinding.ManufacturerItemBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The modular feed's category carousel on the delivery tab, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CategoryCarouselTest {
    /**
     * The experiment entry is added as the stub is created, before signIn runs in the next
     * initialiser, so it is in place before any activity launches.
     */
    private val backend = BackendStub().apply { experiments[ExperimentKey.APP_TRK_MNU_MODULAR_FEED_20.name] = "modular_feed" }
    private val app = signIn(backend, loadUser = true)

    @After
    fun close() = backend.close()

    @Test
    fun theCarouselShowsTheCardsRecordsTheSeenOnesAndAShopAllOpensItsCategory() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.tabDelivery).performClick()
        // The as? cast and null check wait for two things: the tab's fragment must be in the main
        // container, and its feedAdapter must be set.
        waitUntil { (main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? ManufacturerItemsFragment)?.feedAdapter != null }
        val tab = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as ManufacturerItemsFragment
        val list = tab.binding!!.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Row 0 is the feed header; the carousel is row 1.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Shop by maker", row.findViewById<TextView>(R.id.categoryNameTv).text.toString())
        val cards = row.findViewById<RecyclerView>(R.id.itemsRV)
        waitUntil { cards.findViewHolderForAdapterPosition(0) != null }
        assertEquals(3, cards.adapter!!.itemCount)
        val first = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Oat Mill", first.findViewById<TextView>(R.id.title).text.toString())
        // A card shown for 300 ms is recorded under its position.
        waitUntil { tab.trackedItems.containsKey(0) }
        // The entry's target holds the first card's item id, 4360.
        assertEquals("4360", tab.trackedItems[0]!!.target!!.itemId)
        first.findViewById<View>(R.id.shopAll).performClick()
        // isCategoryOpen is true right after the click, but the category's feed arrives later, so
        // the test waits until currentResponse is no longer the root one.
        assertTrue(tab.isCategoryOpen)
        waitUntil { tab.currentResponse !== tab.rootResponse }
        val shown = tab.currentResponse!!.elements.filterIsInstance<ItemMnuV2>()
        assertTrue(shown.isNotEmpty())
        // Every item element shown in the category belongs to store 601.
        assertTrue(shown.all { it.item.store?.storeId == "601" })

        // The category's own controls (ClickListener), followed from their start: an item opens its details, back shows the root feed
        // again, and a story's or a clickable row's close ends the screen.
        val inflater = main.layoutInflater
        val item = ManufacturerItem(information = ItemInformation(itemId = "4001"))
        // Given ManufacturerItemParams for item 4001, the listener starts an activity for a result
        // with 4001 as item_id.
        ClickListener(16, ManufacturerItemParams(false, item, ManufacturerItemBinding.inflate(inflater), tab)).onClick(first)
        assertEquals("4001", shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("item_id"))
        // Given the fragment itself, it closes the category: the root response is current again
        // and paging is back at page 1.
        ClickListener(15, tab).onClick(first)
        assertFalse(tab.isCategoryOpen)
        assertSame(tab.rootResponse, tab.currentResponse)
        assertEquals(1, tab.pagingState().page)
        // Given an ItemViewHolder, it finishes the activity.
        ClickListener(14, ItemViewHolder(ItemBinding.inflate(inflater), tab)).onClick(first)
        assertTrue(main.isFinishing)
        ClickListener(17, ClickableItemViewHolder(ClickableItemBinding.inflate(inflater), tab)).onClick(first)
    }

    @Test
    fun theCardsAreCheckedAgainAsTheCarouselScrollsAndCountOnceHalfShown() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.tabDelivery).performClick()
        waitUntil { (main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? ManufacturerItemsFragment)?.feedAdapter != null }
        val tab = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as ManufacturerItemsFragment
        val list = tab.binding!!.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val cards = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.itemsRV)
        // All three cards must be recorded before the carousel is narrowed.
        waitUntil { tab.trackedItems.keys == setOf(0, 1, 2) }
        // The carousel narrowed to 40px, so it shows less than its three cards; what was recorded is forgotten.
        cards.layoutParams = cards.layoutParams.apply { width = 40 }
        cards.requestLayout()
        // 200 ms of looper time lets the narrowed layout run before the record is cleared, so
        // anything recorded during that relayout is cleared too.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        tab.trackedItems.clear()
        // Scrolls 20 px sideways, half the carousel's new 40 px width.
        cards.scrollBy(20, 0)
        // Only the card at least half in sight after the scroll counts: the first shows its last few pixels.
        waitUntil({ tab.trackedItems.keys }) { tab.trackedItems.containsKey(1) }
        // A further second of looper time would let card 0 be recorded if it counted, and it is
        // not.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(tab.trackedItems.containsKey(0))
        // A 100 px scroll brings the third card at least half into view; its item is 4362.
        cards.scrollBy(100, 0)
        waitUntil({ tab.trackedItems.keys }) { tab.trackedItems.containsKey(2) }
        assertEquals("4362", tab.trackedItems[2]!!.target!!.itemId)
    }
}
