package app.itemlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.EventRepository
import app.data.ItemRepository
import app.ui.items.UiItemRepository
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ItemListViewModel(
    private val itemRepository: ItemRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val uiItemRepository: UiItemRepository,
) : ViewModel() {
    /** The user's favourite flash sales, as last loaded. */
    val items = MutableStateFlow<List<BasicItem>>(emptyList())

    /** Failures of loading or of removing a favourite. */
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /** Ids of the items taken out of the favourites. */
    val removedFavorites = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** True while the favourites load. */
    val isRefreshing = MutableStateFlow(false)

    /** Loads the user's favourite flash sales into [items]. */
    suspend fun loadFavorites() {
        isRefreshing.value = true
        // Only flash sales are kept. Favourites of any other item kind in the response are
        // dropped.
        itemRepository.api.listItems(ListItemRequest(favoritesOnly = true), null, null)
            .onSuccess { items.value = it.items.filterIsInstance<FlashSalesItem>() }
            .onFailure { errors.emit(it) }
        // This is reached after success and failure alike, so a failed load also ends the refresh
        // indicator.
        isRefreshing.value = false
    }

    /** Takes [item] out of the favourites, on the server and in [items]. */
    fun removeFavorite(item: BasicItem) {
        val itemId = item.information.itemId
        viewModelScope.launch {
            itemRepository.api.setFavorite(itemId, SetFavoriteRequest(isFavorite = false))
                .onSuccess {
                    // The item is filtered out only after the server accepted the change, so a
                    // failed call leaves the list as it was.
                    items.value = items.value.filterNot { it.information.itemId == itemId }
                    // The flow keeps no replay, so an id emitted with no collector is dropped
                    // rather than delivered later.
                    removedFavorites.emit(itemId)
                }
                .onFailure { errors.emit(it) }
        }
    }
}
