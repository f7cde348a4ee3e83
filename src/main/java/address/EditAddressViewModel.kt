package address

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.UserRepository
import kotlinx.coroutines.launch

/** The edit address screen's state: the address type it edits (extra `ADDRESS_TYPE`) and the user's addresses. */
class EditAddressViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
) : ViewModel() {
    /** Sends the user's addresses as [action] says, in the background. */
    fun updateAddresses(action: AddressAction) {
        // viewModelScope cancels the update when the view model is cleared, so leaving the screen
        // can cut it short before a failure reverts the addresses.
        viewModelScope.launch { action.run() }
    }
}
