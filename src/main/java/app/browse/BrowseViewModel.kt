package app.browse

import widgets.SortByBottomSheetFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.obnedor.ui.BrowseFilterState
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.core.OrderDao
import app.data.BucketRepository
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.database.LocationManager
import app.ui.items.DismissHandler
import app.ui.items.ExperimentManager

/**
 * Backs the browse tab's list and map and the discover buckets. Its plain vars are changed in
 * viewModelScope coroutines, so callers must use them on the main thread.
 */
class BrowseViewModel(
    private val itemRepository: ItemRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val locationManager: LocationManager,
    private val eventRepository: EventRepository,
    private val orderDao: OrderDao,
    private val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    private val bucketRepository: BucketRepository,
    private val authRepository: AuthRepository,
    private val dismissHandler: DismissHandler,
) : ViewModel() {
    /** Set when the list tab has items that its page has not shown yet. */
    var listUpdated = false

    /** Set when the map tab has items that its page has not shown yet. */
    var mapUpdated = false

    /** The order the list is sorted in, as last picked in the sort-by sheet. */
    var sortOrder = SortByBottomSheetFragment.SortOrder.RELEVANCE

    val analytics: AnalyticsLogger
        get() = analyticsLogger

    /** The discover page's buckets, as last loaded. */
    val buckets = MutableLiveData<List<DiscoverBucket>>()

    /** The last failure to load the buckets. */
    val bucketsError = MutableLiveData<Throwable>()

    /** Loads the discover page's buckets. */
    fun loadBuckets() {
        viewModelScope.launch {
            // A response without buckets shows as an empty list rather than keeping the old one.
            itemRepository.api.discoverAllBuckets(DiscoverAllBucketsRequest(), null, null)
                .onSuccess { buckets.value = it.buckets.orEmpty() }
                .onFailure { bucketsError.value = it }
        }
    }

    /** The browse list's pages: the first is page firstPage + 1; [currentPage] is the last one loaded. */
    val firstPage = 0
    /**
     * Requests count pages from 1. With firstPage 0 the first request asks for page 1, and after
     * ten full pages currentPage is 10 and the list stops.
     */
    var currentPage = firstPage
    var pageSize = 20
    var maxPages = 10

    /** True while a page loads; [hasReachedEnd] once a short page or the last allowed page came. */
    var isLoading = false
    var hasReachedEnd = false

    /** The browse list's items, all pages loaded so far. */
    val listItems = MutableLiveData<List<BasicItem>>()

    /** The last failure to load a page. */
    val listError = MutableLiveData<Throwable>()

    private val loaded = ArrayList<BasicItem>()
    private var listJob: Job? = null

    /** Lists the items of [filter] again from its first page, dropping a page still loading. */
    fun loadList(filter: BrowseFilterState) {
        // Cancelling drops the old page's result. isLoading is reset here, because a cancelled job
        // may never reach its own reset.
        listJob?.cancel()
        isLoading = false
        hasReachedEnd = false
        currentPage = firstPage
        loaded.clear()
        loadMore(filter)
    }

    /** Loads the next page of [filter]'s items, unless one is loading or the list has ended. */
    fun loadMore(filter: BrowseFilterState) {
        // Guards against overlapping requests from repeated scroll callbacks, and against
        // requesting past the end.
        if (isLoading || hasReachedEnd) return
        isLoading = true
        loading.value = true
        // A blank search text is sent as null, so no search phrase applies.
        val request = ListItemRequest(
            page = currentPage + 1,
            pageSize = pageSize,
            hideSoldOut = filter.hideSoldOut,
            searchPhrase = filter.searchText.takeIf { it.isNotBlank() },
        )
        listJob = viewModelScope.launch {
            itemRepository.api.listItems(request, null, null)
                .onSuccess { response ->
                    currentPage++
                    loaded.addAll(response.items)
                    // With pageSize 20, a page of 12 items ends the list. A full page ends it only
                    // once currentPage reaches maxPages (10).
                    if (response.items.size < pageSize || currentPage >= maxPages) hasReachedEnd = true
                    // Set only when the last allowed page came full, so more items may match than
                    // the 200 (20 × 10) listed.
                    listCapped.value = currentPage >= maxPages && response.items.size >= pageSize
                    // A copy is posted, so observers never hold the list that later pages keep
                    // appending to.
                    listItems.value = ArrayList(loaded)
                }
                .onFailure { listError.value = it }
            // Reset after success or failure. A failed page leaves currentPage unchanged, so the
            // next loadMore asks for the same page again.
            isLoading = false
            loading.value = false
        }
    }

    /** Maps an item to its discount label, for the list's item cards. */
    val labelMapper: DismissHandler
        get() = dismissHandler

    /** True while a page of the browse list loads. */
    val loading = MutableLiveData<Boolean>()

    /** Where the browse list's seen items are reported. */
    val impressionTracker: EventRepository
        get() = eventRepository

    /** The map's items: every item of the filter, on one page. */
    val mapItems = MutableLiveData<List<BasicItem>>()

    /** Loads the map's items for [filter]. */
    fun loadMap(filter: BrowseFilterState) {
        viewModelScope.launch {
            // No page or page size is given, so the request's defaults apply. Failures share
            // [listError] with the list.
            itemRepository.api.listItems(ListItemRequest(hideSoldOut = filter.hideSoldOut, searchPhrase = filter.searchText.takeIf { it.isNotBlank() }), null, null)
                .onSuccess { mapItems.value = it.items }
                .onFailure { listError.value = it }
        }
    }

    /** Reports each browse list item now in view ([items] by adapter position) as seen once; [onItem] takes each impression. */
    fun trackVisibleItems(items: List<BasicItem?>, layoutManager: androidx.recyclerview.widget.LinearLayoutManager, onItem: (app.tracking.ItemViewEvent) -> Unit) =
        itemRepository.trackVisibleItems(items, layoutManager, app.tracking.SessionInfo.RECOMMENDATIONS, onItem)

    /** True once the list stopped at its last allowed page ([maxPages]) while that page was full: more items match than it lists. */
    val listCapped = MutableLiveData<Boolean>()

    /** Marks [item] as a favourite or not, then loads the discover page's buckets again. */
    fun setFavorite(item: BasicItem, favorite: Boolean) {
        viewModelScope.launch {
            // On success the buckets are loaded again so they show the new favourite state;
            // failures go to [bucketsError].
            itemRepository.api.setFavorite(item.information.itemId, com.app.tgtg.model.remote.item.requests.SetFavoriteRequest(isFavorite = favorite))
                .onSuccess { loadBuckets() }
                .onFailure { bucketsError.value = it }
        }
    }
}
