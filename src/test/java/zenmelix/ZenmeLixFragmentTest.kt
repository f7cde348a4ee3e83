/*
 * Drives the browse tab of a MainActivity built from the launch intent. It reaches the store
 * preview either through the map page's cards or by showing ZenmeLixFragment directly over
 * BrowseFragment's child fragment manager. Cards are found by their TextViews, which a local
 * helper collects depth first, so a card's first text is its store name. Started activities are
 * read from Robolectric's record of the next started intent. The preview's store name, items, tags
 * and closing are checked against the data BackendStub serves.
 */
package zenmelix

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseFragment
import app.zenmelix.MagicBagWrapper
import app.zenmelix.ZenmeLixItemViewHolder
import app.zenmelix.ZenmeLixItemListAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The store preview over the backend stand-in, opened on the browse tab as the map's pin of several items opens it. */
@RunWith(RobolectricTestRunner::class)
class ZenmeLixFragmentTest {
    private val backend = BackendStub()
    /**
     * Signs in with the user loaded before any MainActivity is built.
     */
    private val app = signIn(backend, loadUser = true)

    @After
    fun close() = backend.close()

    /** Opens the preview of [storeId] as LambdaDispatcher kind 7 does: over the browse pages' fragment manager. */
    private fun preview(storeId: String): Pair<MainActivity, ZenmeLixFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabBrowse).performClick()
        // Waits until BrowseFragment has a view, so it is attached before the preview is shown
        // over it.
        waitUntil { main.supportFragmentManager.fragments.any { it is BrowseFragment && it.view != null } }
        val browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single()
        val preview = ZenmeLixFragment()
        // The map's screen name passed here is the value the next test reads back as the view
        // model's openedFrom.
        preview.arguments = bundleOf("storeId" to storeId, "openedFrom" to "Screen_Browse_Map")
        // show commits a transaction that runs later, so callers wait before reading the preview's
        // state.
        preview.show(browse.childFragmentManager, "ZenmeLixFragment")
        return main to preview
    }

    /** The browse tab's map page, its cards laid out: one a store spot. */
    private fun mapCards(): Pair<MainActivity, ViewGroup> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabBrowse).performClick()
        // The pager exists only once the browse tab has inflated its layout.
        waitUntil { main.findViewById<ViewPager2>(R.id.pager) != null }
        // Page 1 is the map page, which holds the cards.
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        // The wait ends once the first child of browseMapCards, the row holding the cards, has at
        // least one child.
        waitUntil { (main.findViewById<ViewGroup>(R.id.browseMapCards)?.getChildAt(0) as? ViewGroup)?.childCount ?: 0 > 0 }
        return main to main.findViewById<ViewGroup>(R.id.browseMapCards).getChildAt(0) as ViewGroup
    }

    /**
     * Collects TextViews depth first in child order, so each card's texts come in their layout
     * order.
     */
    private fun texts(view: View): List<TextView> =
        if (view is TextView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun theMapShowsACardAStoreAndASingleItemsCardOpensIt() {
        val (main, cards) = mapCards()
        // A card a store: the two-bag store's card names both bags, the others their one.
        val market = cards.getChildAt((0 until cards.childCount).first { texts(cards.getChildAt(it)).first().text == "Market Hall Bakery" })
        assertEquals(listOf("Market Hall Bakery", "Bread bag", "Cake bag"), texts(market).map { it.text.toString() })
        // Tapping the single item's text opens ItemViewActivity for item 2301.
        texts(cards).first { it.text == "Deli evening bag" }.performClick()
        val item = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("2301", item.getStringExtra("item_id"))
        // A single item's store opens that item too (the map dispatcher's kind 7 with one item).
        (texts(cards).first { it.text == "Deli evening bag" }.parent as ViewGroup).getChildAt(0).performClick()
        assertEquals("2301", shadowOf(main).nextStartedActivity.getStringExtra("item_id"))
    }

    @Test
    fun thePreviewListsTheStoresBagsAndABagOpensItsItem() {
        val (main, cards) = mapCards()
        // A tap on the card of a pin of several bags (ClickListener 10) opens its store's preview (the map dispatcher's kind 7).
        (texts(cards).first { it.text == "Market Hall Bakery" }.parent.parent as View).performClick()
        val browse = main.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single()
        // The preview is added under its tag in BrowseFragment's child fragment manager, so the
        // wait looks for the tag there.
        waitUntil { browse.childFragmentManager.findFragmentByTag("ZenmeLixFragment") != null }
        val preview = browse.childFragmentManager.findFragmentByTag("ZenmeLixFragment") as ZenmeLixFragment
        assertEquals("Screen_Browse_Map", preview.viewModel.openedFrom)
        // The items load after the view is created; a count of 2 means both of the store's bags
        // have arrived.
        waitUntil { preview.view?.findViewById<RecyclerView>(R.id.zenmelixList)?.adapter?.itemCount == 2 }
        val list = preview.requireView().findViewById<RecyclerView>(R.id.zenmelixList)
        assertEquals("Market Hall Bakery", preview.requireView().findViewById<TextView>(R.id.zenmelixStoreName).text.toString())
        assertEquals(listOf("4401", "4402"), (list.adapter as ZenmeLixItemListAdapter).getItems().map { (it as MagicBagWrapper).item.information.itemId })
        // View holders exist only once they are laid out; waiting for position 1 makes both
        // bindings readable.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // The first bag, on sale, is tagged and counts its bags left up to "5+"; the sold-out one shows its status.
        val first = (list.findViewHolderForAdapterPosition(0) as ZenmeLixItemViewHolder).binding
        assertEquals("Pick up here", first.itemTag.text.toString())
        assertEquals(View.VISIBLE, first.cvTags.visibility)
        // The first tag chip shows the bags left, capped as "5+".
        assertEquals("5+ left", (first.cvTags.getChildAt(0) as TextView).text.toString())
        val second = (list.findViewHolderForAdapterPosition(1) as ZenmeLixItemViewHolder).binding
        assertEquals("Sold out", second.itemStatus.text.toString())
        assertEquals(View.GONE, second.cvTags.visibility)
        // A sold-out bag hides both its tags and its separator.
        assertEquals(View.GONE, second.separator.visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val item = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("4401", item.getStringExtra("item_id"))
    }

    @Test
    fun aStoreThatCantBeLoadedClosesThePreview() {
        // Store 449 is one the stub cannot load, so the preview shows the generic error toast and
        // then closes.
        val (_, preview) = preview("449")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
        // Closing happens after the toast, so the test waits until the fragment is no longer
        // added.
        waitUntil { !preview.isAdded }
    }
}
