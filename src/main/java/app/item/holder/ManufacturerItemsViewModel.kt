/*
 * Loads a manufacturer's item feed for the details screen and exposes the results through
 * LiveData: item lists, event data, a loading flag and errors. loadPage is the entry point. It
 * guards against paging past the last page, then runs on the IO dispatcher either the paged
 * request or the modular V2 request, chosen by an experiment value. Both loaders post loading
 * false and an error state on failure, so observers see every request end. The counts from the V2
 * response feed the screen-opened analytics event.
 */
package app.item.holder

import analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import analytics.AnalyticsParam
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteApiService
import app.database.LocationManager
import app.ui.items.ExperimentKey
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import failure.GenericFailure
import failure.NetworkFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitem.ItemKind
import listitem.ItemWrapper
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import state.ResourceState
import java.net.UnknownHostException

class ManufacturerItemsViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: AnalyticsLogger,
    val eventRepository: EventRepository,
    val apiService: RemoteApiService,
    val experimentManager: ExperimentManager,
) : ViewModel() {

    /**
     * Each successful paged load posts only that page's items, wrapped as BASE_ITEM, not an
     * accumulated list.
     */
    val itemsLiveData = MutableLiveData<ResourceState<List<ItemWrapper>>>()

    val eventDataLiveData = MutableLiveData<ResourceState<ManufacturerItemsV2Response>>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<ResourceState<Any>>()

    val pagingLiveData = MutableLiveData<Any>()

    /**
     * Set from V2 event data; until a V2 load succeeds they stay 0, so trackScreenOpened reports
     * HAS_STOCK as false.
     */
    var availableItemCount: Int = 0

    var soldOutItemCount: Int = 0

    var currentPage = 0

    // Set once a short page came back or the page threshold was passed
    var isLastPage: Boolean = false

    var isLoading = false

    /**
     * trackScreenOpened reads this into OPENED_FROM and then clears it, so each value is reported
     * once.
     */
    var lastOpenedFrom: String? = null

    val firstPage = 1
    val pageSize = 50
    /**
     * Past this page number, a load marks the last page even if the page came back full.
     */
    val pageThreshold = 10

    /**
     * Fetches one page for the user's country and decides isLastPage from its size. It then posts
     * the wrapped items, or NetworkFailure for unknown-host errors and GenericFailure for others.
     * Errors that are thrown rather than returned take the same route through the catch.
     */
    private suspend fun loadItems(page: Int, adapter: ManufacturerPagingAdapter?) = run {
        adapter?.showLoading()
        try {
            itemRepository.getManufacturerItems(ManufacturerItemsRequest(userRepository.getUser().countryIso, pageSize, page))
                .onSuccess { response: ManufacturerItemsResponse ->
                    val itemCount = response.manufacturerItems?.size ?: 0
                    // Example: 50 items at currentPage 3 keeps paging; 49 items, or 50 at
                    // currentPage 11, marks the last page. A null item list counts as 0.
                    isLastPage = if (itemCount >= pageSize && currentPage <= pageThreshold) {
                        false
                    } else true
                    response.manufacturerItems.orEmpty().let {
                        itemsLiveData.postValue(ResourceState(it.map { item -> ItemWrapper(item, ItemKind.BASE_ITEM, null) }))
                    }
                }
                .onFailure { e ->
                    errorLiveData.postValue(ResourceState(if (e is UnknownHostException) NetworkFailure else GenericFailure))
                }
            isLoading = false
            loadingLiveData.postValue(false)
        } catch (e: Throwable) {
            isLoading = false
            loadingLiveData.postValue(false)
            errorLiveData.postValue(ResourceState(if (e is UnknownHostException) NetworkFailure else GenericFailure))
        }
    }

    /**
     * Requests the modular feed with the known group, element and action types for one
     * manufacturer. Success stores the available and sold-out counts before posting the response.
     * Failure resets the repository's lastSyncTime to 0 and posts the mapped error.
     */
    private suspend fun loadItemsV2(manufacturerId: String) = run {
        loadingLiveData.postValue(true)
        try {
            itemRepository.getManufacturerItemsV2(
                ManufacturerItemsV2Request(
                    ManufacturerItemsV2Request.knownGroupTypes,
                    ManufacturerItemsV2Request.knownElementTypes,
                    ManufacturerItemsV2Request.knownActionTypes,
                    manufacturerId,
                ),
            )
                .onSuccess { response: ManufacturerItemsV2Response ->
                    availableItemCount = response.eventData.availableItemCount
                    soldOutItemCount = response.eventData.soldOutItemCount
                    eventDataLiveData.postValue(ResourceState(response))
                }
                .onFailure { e ->
                    itemRepository.lastSyncTime = 0L
                    errorLiveData.postValue(ResourceState(if (e is UnknownHostException) NetworkFailure else GenericFailure))
                }
            isLoading = false
            loadingLiveData.postValue(false)
        } catch (e: Throwable) {
            isLoading = false
            loadingLiveData.postValue(false)
            errorLiveData.postValue(ResourceState(if (e is UnknownHostException) NetworkFailure else GenericFailure))
        }
    }

    /**
     * Past the first page, a true isLastPage ends the call with no request and no loading
     * signal; otherwise loading is shown before the background fetch starts.
     */
    fun loadPage(page: Int, adapter: ManufacturerPagingAdapter?, searchQuery: String) {
        isLoading = true
        // Example: at currentPage 1 a request always goes out, even when isLastPage is true; at
        // currentPage 2 with isLastPage true, nothing is posted and isLoading returns to false.
        if (currentPage > firstPage && isLastPage) {
            isLoading = false
            return
        } else loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // searchQuery serves as the manufacturer id for V2; page and adapter are used only by
            // the paged loader.
            if (isModularFeedEnabled()) loadItemsV2(searchQuery) else loadItems(page, adapter)
        }
    }

    /**
     * A missing experiment value yields false, which selects the paged loader.
     */
    fun isModularFeedEnabled() =
        experimentManager.getExperimentValue(ExperimentKey.APP_TRK_MNU_MODULAR_FEED_20)?.contains("modular_feed") == true

    /**
     * Sends quality, service and freshness each as Rating(5), along with the given NPS score and
     * comment; the call's result is not read.
     */
    fun submitOrderRating(orderId: String, npsScore: Int?, npsComment: String?) {
        val orderRatingItem = OrderRatingItem(
            quality = Rating(5),
            service = Rating(5),
            freshness = Rating(5),
            npsRating = NpsRating(
                score = npsScore,
                comment = npsComment,
            ),
        )
        viewModelScope.launch(Dispatchers.IO) {
            apiService.rateOrder(orderId, orderRatingItem)
        }
    }

    fun trackEvent(event: AnalyticsEvent, map: Map<AnalyticsParam, Any?>?) {
        eventTrackingManager.logEvent(event, map)
    }

    fun trackScreenOpened(navigationHeader: String) {
        // HAS_STOCK is derived from availableItemCount: 3 gives true, 0 gives false.
        eventTrackingManager.logEvent(
            AnalyticsEvent.SCREEN_DELIVERY,
            mapOf(
                AnalyticsParam.OPENED_FROM_SCREEN_NAME to navigationHeader,
                AnalyticsParam.HAS_STOCK to (availableItemCount > 0),
                AnalyticsParam.OPENED_FROM to lastOpenedFrom,
                AnalyticsParam.AVAILABLE_ITEM_COUNT to availableItemCount,
                AnalyticsParam.SOLD_OUT_ITEM_COUNT to soldOutItemCount,
            ),
        )
        lastOpenedFrom = null
    }

    /** The delivery tab's rating row: when the user last closed it. */
    val npsState = NpsState()

    /** The rating row's state: when it was last closed (0 once a rating was sent or dismissed). */
    class NpsState {
        var lastClosedTime: Long = 0L
    }

    /** The items a full page holds. */
    val itemLimit: Int
        get() = pageSize

    /** Whether the last page was loaded: the paging listener sets it before asking for a page, and the page's load sets it anew. */
    var hasReachedEnd: Boolean
        get() = isLastPage
        set(value) {
            // Writes straight through to isLastPage, so it changes what loadPage's guard sees on
            // the next call.
            isLastPage = value
        }
}
