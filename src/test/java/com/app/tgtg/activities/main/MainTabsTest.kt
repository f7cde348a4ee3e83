/*
 * Drives MainActivity's discover and browse tabs, and the bucket list screen they lead to, against
 * a BackendStub with a signed-in user. Each test launches from the launcher intent, waits for
 * RecyclerView rows to get view holders, and clicks views. It then reads the next started intent
 * from the activity's shadow to check the target class and extras. The browse tests also take
 * BrowseViewModel and FilterViewModel from the activity's ViewModelProvider to shrink the page
 * size or set a filter, and the page counts they assert show the tab uses those same instances.
 */
package com.app.tgtg.activities.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseViewModel
import app.filter.FilterViewModel
import app.obnedor.ui.BrowseFilterState
import app.data.UserRepository
import app.discover.FlashSalesViewHolder
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import j5.ItemCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil
import xb.ItemsAdapter
import testing.signIn

/** The main screen's discover and browse tabs over the backend stand-in, opened from the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test has its own
     * BackendStub, closed after it.
     */
    private val backend = BackendStub()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so backend already
     * exists here and the sign-in is in place before any test builds an activity.
     */
    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    /**
     * Robolectric's setup() takes the activity through create, start and resume, from the same
     * launcher intent a home-screen tap would use.
     */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    /**
     * Returns every view in the tree under view, collected depth-first with the view itself first;
     * a view that is not a ViewGroup contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the first TextView, in that depth-first order, whose text starts with the given
     * prefix; first() throws when none matches, which fails the test.
     */
    private fun text(view: View, text: String): View = views(view).first { it is TextView && it.text.startsWith(text) }

    /** The discover page's row at [position], laid out. */
    private fun discoverRow(main: MainActivity, position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.discoverList)
        // A row can only be scrolled to once the adapter holds it: position 3 needs an itemCount
        // of at least 4.
        waitUntil { list.adapter!!.itemCount > position }
        list.scrollToPosition(position)
        // scrollToPosition takes effect on the next layout pass, so the view holder is waited for
        // rather than read at once.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun discoverTabShowsTheBucketsAndACardOpensItsItem() {
        val main = launch()
        // Positions 0 to 3 are read one at a time, and discoverRow scrolls each into view, so rows
        // past the first screen also get bound.
        val titles = (0 until 4).map { (discoverRow(main, it).findViewById<TextView>(R.id.bucketTitle)).text.toString() }
        assertEquals(listOf("Flash sales", "Nearby", "Donate", "Stores"), titles)

        (text(discoverRow(main, 1), "Deli evening bag").parent as View).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, started.component!!.className)
        assertEquals("2301", started.getStringExtra("item_id"))
        assertEquals("NEARBY", started.getStringExtra("displayType"))
    }

    @Test
    fun flashSaleStripCountsDownAndItsCardAndTheDonationCardOpenTheirScreens() {
        val main = launch()
        val strip = discoverRow(main, 0).findViewById<RecyclerView>(R.id.bucketStrip)
        waitUntil { strip.findViewHolderForAdapterPosition(2) != null }
        // The strip's header, then a card a sale: the running one counts down, the ended one shows it is out of time.
        val running = strip.findViewHolderForAdapterPosition(1) as FlashSalesViewHolder
        val ended = strip.findViewHolderForAdapterPosition(2) as FlashSalesViewHolder
        assertEquals("Sushi platter", running.binding.itemName.text.toString())
        // The timer must read 1:29 or 1:30, which lets the countdown tick once before the check.
        waitUntil({ running.binding.collectTimer.text }) { running.binding.collectTimer.text.matches(Regex("1:(29|30)")) }
        assertEquals(View.GONE, running.binding.outOfTime.visibility)
        assertEquals(View.VISIBLE, ended.binding.outOfTime.visibility)
        running.binding.clickTarget.performClick()
        val sale = shadowOf(main).nextStartedActivity
        assertEquals(FlashSalesItemActivity::class.java.name, sale.component!!.className)
        assertEquals("2101", sale.getStringExtra("itemId"))

        // Row 2 is the Donate bucket, by the title order above; its intent carries the whole
        // BasicItem as a parcelable, and the test checks that item's id.
        discoverRow(main, 2).findViewById<View>(R.id.bucketDonation).performClick()
        // Each nextStartedActivity call takes the next intent off the shadow's queue, so this one
        // is the donation screen, not the flash-sale screen already read.
        val donation = shadowOf(main).nextStartedActivity
        assertEquals(DonationActivity::class.java.name, donation.component!!.className)
        assertEquals("2201", donation.getParcelableExtra("donation", BasicItem::class.java)!!.information.itemId)
    }

    @Test
    fun seeAllOpensTheBucketListWhoseCardsOpenTheirItems() {
        val main = launch()
        // Robolectric only records the start and does not run the target, so the test builds
        // BrowseBucketActivity itself from the captured intent.
        discoverRow(main, 1).findViewById<View>(R.id.bucketCard).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowseBucketActivity::class.java.name, intent.component!!.className)

        val bucketList = Robolectric.buildActivity(BrowseBucketActivity::class.java, intent).setup().get()
        val rv = bucketList.findViewById<RecyclerView>(R.id.rvView)
        // The as? cast below turns the description and separator rows into null, so their places
        // show in the expected list.
        val adapter = rv.adapter as ItemsAdapter
        // The description, three cards, the separator (after at most four rows), then the other cards.
        assertEquals(listOf(null, "2001", "2002", "2301", null, "4401", "4402"), adapter.itemAdapter.adapterItems.map { (it as? ItemCard)?.item?.information?.itemId })
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the first card, 2001, because position 0 is the description.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val item = shadowOf(bucketList).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("2001", item.getStringExtra("item_id"))
    }

    /**
     * The list is looked up again on each call; it is null until the browse tab's views exist,
     * which the waits check first.
     */
    private fun browseList(main: MainActivity) = main.findViewById<RecyclerView>(R.id.browseList)

    /**
     * Returns the ids of every row in the browse adapter; the plain cast expects this list to hold
     * only ItemCard rows, unlike the bucket list.
     */
    private fun listed(main: MainActivity) =
        (browseList(main).adapter as ItemsAdapter).itemAdapter.adapterItems.map { (it as ItemCard).item.information.itemId }

    @Test
    fun browseTabListsTheItemsAndTheFilterNarrowsThem() {
        val main = launch()
        main.findViewById<View>(R.id.tabBrowse).performClick()
        // The unfiltered list has eight items, two of them sold out.
        waitUntil({ null }) { browseList(main) != null && listed(main).size == 8 }

        // The filter button is found from the root view by its label, the h8_search_filter string.
        main.findViewById<View>(R.id.tabBrowse).rootView.let { text(it, main.getString(R.string.h8_search_filter)) }.performClick()
        // The bottom sheet's fragment can be found by its tag before its view exists, so the wait
        // is on the fragment's view.
        waitUntil { main.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment")?.view != null }
        // The sheet's sold-out chip, labelled and with its icon from its XML attributes, turns the filter on.
        val chip = main.supportFragmentManager.findFragmentByTag("FilterBottomSheetFragment")!!.requireView().findViewById<FilterSelectorButtonView>(R.id.hideSoldOutChip)
        assertEquals(main.getString(R.string.h8_filter_hide_sold_out), chip.binding.label.text.toString())
        assertEquals(View.VISIBLE, chip.binding.icon.visibility)
        chip.performClick()
        // After the click, the label takes the h2_status_bar colour, which the test reads as the
        // chip being on.
        assertEquals(main.getColor(R.color.h2_status_bar), chip.binding.label.currentTextColor)
        // The sold-out groceries and cake bags (2002, 4402) leave the list.
        waitUntil({ listed(main) }) { listed(main).size == 6 }
        assertEquals(false, listed(main).contains("2002") || listed(main).contains("4402"))
    }

    @Test
    fun browseListLoadsItsNextPagesWhileItsEndIsInView() {
        val main = launch()
        // Fetched from the activity's ViewModelProvider and set before the tab opens, so the tab's
        // first page already holds two items.
        val viewModel = ViewModelProvider(main)[BrowseViewModel::class.java]
        viewModel.pageSize = 2
        main.findViewById<View>(R.id.tabBrowse).performClick()
        waitUntil { browseList(main) != null && listed(main).isNotEmpty() }
        // Eight items in pages of two: while the last card is in view (after a page, or a scroll to it) the next page
        // loads, until a short page.
        waitUntil({ listed(main) }) {
            browseList(main).scrollToPosition(listed(main).size - 1)
            viewModel.hasReachedEnd && !viewModel.isLoading
        }
        assertEquals(8, listed(main).size)
        // Eight items at two a page take four full pages, and only a further short page, the
        // fifth, ends the paging.
        assertEquals(5, viewModel.currentPage)
    }

    @Test
    fun fillerBucketListLoadsItsBucketAndCharityGetsNoSeparator() {
        // The intent is built directly instead of coming from a tap; FILLER_TYPE, DISPLAY_TYPE and
        // TITLE are the extras the bucket screen is opened with here.
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowseBucketActivity::class.java)
            .putExtra("FILLER_TYPE", "CHARITY").putExtra("DISPLAY_TYPE", "CHARITY").putExtra("TITLE", "Donate")
        val bucketList = Robolectric.buildActivity(BrowseBucketActivity::class.java, intent).setup().get()
        // The list gets its adapter once the bucket has loaded.
        val list = bucketList.findViewById<RecyclerView>(R.id.rvView)
        // The adapter is null until the bucket loads, so the chain uses as? and ?., and == true
        // treats a null result as not ready.
        waitUntil { (list.adapter as ItemsAdapter?)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val adapter = list.adapter as ItemsAdapter
        // The list is just the one charity item with no null entries, so it has neither a
        // description row nor a separator.
        assertEquals(listOf("2201"), adapter.itemAdapter.adapterItems.map { (it as? ItemCard)?.item?.information?.itemId })
    }

    @Test
    fun aSearchWithNoMatchShowsTheFilteredEmptyStateWhoseButtonResetsTheFilters() {
        val main = launch()
        main.findViewById<View>(R.id.tabBrowse).performClick()
        waitUntil({ null }) { browseList(main) != null && listed(main).size == 8 }
        val filters = ViewModelProvider(main)[FilterViewModel::class.java]
        // A search text that matches no item is set, then an explicit load is run, so the list
        // comes back empty.
        filters.setFilter(BrowseFilterState(searchText = "no such bag"))
        filters.loadItems()
        val errorView = main.findViewById<View>(R.id.errorView)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.s17_filtered_empty_results), main.findViewById<TextView>(R.id.errorMessage).text.toString())

        // The empty state's action button resets the filters: all eight items come back and the
        // search text is empty again.
        main.findViewById<View>(R.id.errorAction).performClick()
        waitUntil({ listed(main) }) { listed(main).size == 8 }
        assertEquals("", filters.store.filter.searchText)
        assertEquals(View.GONE, errorView.visibility)
    }
}
