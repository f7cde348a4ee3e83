package app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ProfileRepository
import com.app.tgtg.model.remote.specialoffers.response.SpecialOffersResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RewardsViewModel(
    private val profileRepository: ProfileRepository,
) : ViewModel() {
    private val loading = MutableStateFlow(false)
    private val offers = MutableStateFlow<SpecialOffersResponse?>(null)

    /** True while the special offers load. */
    val isLoading: StateFlow<Boolean> get() = loading

    /** The special offers as last loaded; null until a load succeeds. */
    val specialOffers: StateFlow<SpecialOffersResponse?> get() = offers

    /** Loads the user's special offers; on failure the ones shown stay. */
    fun loadSpecialOffers() {
        viewModelScope.launch {
            // Cleared after the call whether it succeeded or failed.
            loading.value = true
            // A failure leaves the offers last shown; the value is null only until the first
            // success.
            profileRepository.getSpecialOffers().onSuccess { offers.value = it }
            loading.value = false
        }
    }

    /** Loads the offers again after a failed load. */
    fun retry() = loadSpecialOffers()
}
