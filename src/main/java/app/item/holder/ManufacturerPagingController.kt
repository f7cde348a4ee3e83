package app.item.holder

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import databinding.FragmentManufacturerItemsBinding

/** The manufacturer list's host; it keeps each shown item slot's view by item id. */
abstract class ManufacturerPagingController : Fragment(), ItemChangedCallback {
    /**
     * Insertion-ordered, so views come back in the order they were first shown; trackedViews is
     * this same map.
     */
    val viewMap = LinkedHashMap<Any, Any>()

    /** The feed shown before the first category was opened; the back action shows it again. */
    var rootResponse: ManufacturerItemsV2Response? = null

    /** The feed shown now. */
    var currentResponse: ManufacturerItemsV2Response? = null

    /**
     * True while a category's feed replaces the root one; back then restores rootResponse.
     */
    var isCategoryOpen = false

    /** The list's scroll position, saved when a category is opened. */
    var listState: Parcelable? = null

    var binding: FragmentManufacturerItemsBinding? = null

    /**
     * Also read through pagingManufacturerAdapter, which throws while this is null.
     */
    var adapter: ManufacturerPagingAdapter? = null

    /**
     * Private and final, so every caller of pagingState() shares one state for the controller's
     * life.
     */
    private val pagingState = PagingState()

    fun pagingState(): PagingState = pagingState

    /** Where the paged feed is: the page to load next, and whether a load runs or the end was reached. */
    class PagingState {
        /**
         * Pages count from 1; set page back to firstPage to start over.
         */
        val firstPage = 1
        var page = firstPage
        /**
         * Guards against a second load before the first returns.
         */
        var isLoading = false
        /**
         * Once set, loadMore stops asking for pages.
         */
        var isLastPage = false
    }

    abstract fun showLoading(show: Boolean)

    /** Creates [adapter] and sets it on the list. */
    abstract fun setupAdapter()

    /** Fills the list with the feed's elements. */
    abstract fun showResponse(response: ManufacturerItemsV2Response)

    /** Runs a category card's action: loads and shows that category's feed. */
    abstract fun openAction(actionData: String?)

    abstract fun onManufacturerItemClicked(item: ManufacturerItem?)

    /** The graph's view model of the list. */
    abstract val viewModel: ManufacturerItemsViewModel

    /** Set when the user scrolled to the end; the list's layout manager then asks for the next page. */
    var awaitingScroll = false

    /** Loads the next page of the paged list, unless one is loading or the last was shown. */
    abstract fun loadMore()

    /** Loads the next part of the modular feed. */
    abstract fun loadMoreNew()

    /** The ratings the rating row shows, one a rateable order; the paged adapter's rating list is this list. */
    val ratingItems = ArrayList<nps.RatingItem>()

    /** The rateable orders the rating row was built from, in [ratingItems]'s order. */
    val shownOrders = ArrayList<String>()

    /** Set once the user rated or dismissed a rating here. */
    var hasChanges = false

    /** The paged list's adapter. */
    val pagingManufacturerAdapter: ManufacturerPagingAdapter
        get() = adapter!!

    /** The list row the rating row sits at. */
    var pageNumber = 0

    /** How many rows the list shows, the rating row among them. */
    var itemCount = 0

    /** The modular feed's list while it shows a rating row; null on the paged list. */
    var nps: ManufacturerItemsAdapter? = null

    /** Drops the rateable order of the rating at [position] from the orders the row was built from. */
    fun removeOrderAt(position: Int) {
        // Out-of-range positions are ignored rather than throwing.
        if (position in shownOrders.indices) shownOrders.removeAt(position)
    }

    /** The graph's view model of the list, for the paging listener. */
    fun viewModel(): ManufacturerItemsViewModel = viewModel

    /** How many items short of a full page ([ManufacturerItemsViewModel.itemLimit]) the list may be for the next page to load. */
    val loadThreshold = 10

    /** Called on a scroll of the list of more than 10 px; a host that reacts to scrolls overrides it. */
    open fun onListScrolled() = Unit

    companion object {
        /**
         * Static so Java callers reach the host without a companion reference.
         */
        @JvmStatic
        fun handleScroll(host: ManufacturerPagingController) = host.onListScrolled()

        @JvmStatic
        fun loadMore(host: ManufacturerPagingController) = host.loadMore()
    }

    /** The category cards reported as seen, by their position in the carousel. */
    val trackedItems = HashMap<Int, ItemSlot>()

    /** The repository that reports what the list shows. */
    fun itemRepository(): app.data.ItemRepository = viewModel.itemRepository

    /** The shown cards' views by item id, as the modular feed's two-item rows hand them over; the same map as [viewMap]. */
    val trackedViews: LinkedHashMap<Any, Any>
        get() = viewMap
}
