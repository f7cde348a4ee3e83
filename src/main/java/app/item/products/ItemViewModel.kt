/*
 * Loads a donation item's products as soon as the view model is created, and publishes the outcome
 * through state, which moves from Loading to either SuccessState or Failure. The item id comes
 * from the saved-state entry "item_id", read once by the loader and again on each itemId access.
 * passOn reuses that id for the repository call.
 */
package app.item.products

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.DonationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.ItemRepository

class ItemViewModel(
    private val itemRepository: ItemRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val mutableState: MutableStateFlow<FilterState> = MutableStateFlow<FilterState>(Loading)
    val state: StateFlow<FilterState> = mutableState

    init {
        viewModelScope.launch {
            // The entry must be present, because !! throws if it is missing.
            val itemId = savedStateHandle.get<String>("item_id")!!

            val result = withContext(Dispatchers.IO) {
                // mapCatching turns a response that is not a DonationItem into a failed Result
                // instead of a thrown cast error.
                itemRepository.api.getItem(
                    itemId,
                    ItemRequest(itemRepository.session.currentUser().userId, null),
                    ItemRepository.userAgent(),
                    itemRepository.language,
                ).mapCatching { it as DonationItem }
            }

            // Exactly one of these two branches runs, since a Result is either a success or a
            // failure.
            if (result.isSuccess) {
                val responseData = result.getOrThrow()

                mutableState.value = SuccessState(responseData.information.products)
            }
            if (result.isFailure) {
                mutableState.value = Failure
            }
        }
    }

    /** The id of the item whose products are shown. */
    val itemId: String get() = savedStateHandle.get<String>("item_id")!!

    /** Passes the item on to other charities, then [onDone] on success. */
    fun passOn(onDone: () -> Unit) {
        viewModelScope.launch {
            // The call runs on IO, and onDone then runs back on viewModelScope's dispatcher. On
            // failure, onDone is never called and nothing else happens.
            withContext(Dispatchers.IO) { itemRepository.api.passOnCharityItem(itemId) }.onSuccess { onDone() }
        }
    }
}
