package app.ui.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.BucketRepository
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch

/**
 * Pages the user's favourites, one page at a time, into a single growing list.
 */
class HandlerViewModel(
    private val itemRepository: ItemRepository,
    private val bucketRepository: BucketRepository,
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: AuthRepository,
) : ViewModel() {
    val analytics: AnalyticsLogger
        get() = analyticsLogger

    /** The favourites' pages: [currentPage] is the last one loaded, from 1; [pageSize] items a page. */
    var currentPage = 0
    /**
     * Also the end test: a page with fewer items than this ends the list.
     */
    var pageSize = 20

    /** True while a page of favourites loads; [hasReachedEnd] once a short page came. */
    var isLoading = false
    var hasReachedEnd = false

    /** The user's favourite items, all pages loaded so far. */
    val favorites = MutableLiveData<List<BasicItem>>()

    /** The last failure to load a page of favourites. */
    val favoritesError = MutableLiveData<Throwable>()

    /** Loads the next page of the user's favourites, unless one is loading or the list has ended. */
    fun loadMoreFavorites() {
        // Stops overlapping loads, which would ask for the same page twice.
        if (isLoading || hasReachedEnd) return
        isLoading = true
        viewModelScope.launch {
            // Asks for the page after the last one loaded. currentPage only moves on success, so a
            // failed page is asked for again on the next call.
            itemRepository.api.listItems(ListItemRequest(favoritesOnly = true, page = currentPage + 1, pageSize = pageSize), null, null)
                .onSuccess { response ->
                    currentPage++
                    if (response.items.size < pageSize) hasReachedEnd = true
                    // Appends to the pages already shown. With pageSize 20, a page of 20 items
                    // keeps loading and a page of 7 sets hasReachedEnd.
                    favorites.value = favorites.value.orEmpty() + response.items
                }
                .onFailure { favoritesError.value = it }
            // Cleared after either outcome, so a failure does not block later loads.
            isLoading = false
        }
    }
}
