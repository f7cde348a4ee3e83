package app.bucketsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ItemRepository
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import kotlinx.coroutines.launch

class BucketSettingsViewModel(
    private val itemRepository: ItemRepository,
) : ViewModel() {
    /** The hidden stores screen's mode, 0 or 1; its header button switches between the two. */
    val modeState: LiveData<MutableLiveData<Int>> = MutableLiveData(MutableLiveData())

    /** Removes, on the server, the hidden stores the user has unlocked. */
    fun clearHidden() {
        // Launched in viewModelScope, the call is cancelled if the view model is cleared. Its
        // result is not read.
        viewModelScope.launch { itemRepository.api.removeHiddenStore(RemoveHiddenStoreRequest()) }
    }

    private val refreshState = MutableLiveData(false)

    /** True from a reload's start until the server has answered. */
    val refreshing: LiveData<Boolean> = refreshState

    /** Reloads the screen: the unlocked hidden stores are removed on the server, then the loading ends. */
    fun refresh() {
        // Set before the launch, so the loading shows at once.
        refreshState.value = true
        viewModelScope.launch {
            itemRepository.api.removeHiddenStore(RemoveHiddenStoreRequest())
            // Reached only after the server call returns.
            refreshState.value = false
        }
    }

    /** Whether the last code unlocked a store; null while none was sent. */
    val codeUnlocked = MutableLiveData<Boolean?>(null)

    /** Unlocks, on the server, the hidden store of [code]. */
    fun submitCode(code: String) {
        viewModelScope.launch {
            // Each new code overwrites the previous result.
            codeUnlocked.value = itemRepository.api.unlockHiddenStore(
                com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest(code)
            ).isSuccess
        }
    }

    /** Takes [item]'s store off the user's hidden stores, on the server. */
    suspend fun unhideStore(item: com.app.tgtg.model.remote.item.response.BasicItem) {
        // Suspends until the server call returns; the caller's scope owns it.
        itemRepository.api.removeHiddenStore(RemoveHiddenStoreRequest())
    }
}
