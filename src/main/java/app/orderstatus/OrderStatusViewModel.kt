package app.orderstatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.CartRepository
import app.data.UserRepository
import app.database.PaymentPrefs
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import errors.DismissHandler
import errors.GenericError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OrderStatusViewModel(
    val analyticsLogger: AnalyticsLogger,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
) : ViewModel() {
    /** Where the user's personal data is read. */
    val userLocalStorage: UserRepository
        get() = userRepository

    /** The error of the last fetch that failed, until a fetch succeeds. */
    val uiState = MutableSharedFlow<DismissHandler>(replay = 1)

    /** The CO2e saved the server last gave. */
    val result = MutableLiveData<Co2eSavedResponse>()

    /** A fetch ended, whatever its outcome. */
    val events = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Fetches the CO2e saved and stores it in [PaymentPrefs]; without [refresh], a result already
     * fetched is kept.
     */
    fun getImpactFromServer(refresh: Boolean) {
        // Without refresh, a value already there skips the call. A failed first fetch leaves it
        // null, so the next call tries again.
        if (!refresh && result.value != null) return
        viewModelScope.launch {
            userRepository.getCo2eSaved()
                .onSuccess {
                    PaymentPrefs.preference.co2eSaved = it.co2eSaved
                    // Clears the replayed error, so a late collector does not see a failure that a
                    // later fetch has since fixed.
                    uiState.resetReplayCache()
                    result.value = it
                }
                .onFailure { uiState.emit(GenericError { getImpactFromServer(true) }) }
            // Emitted after success and failure alike; replay = 1 hands the last one to a
            // collector that starts late.
            events.emit(Unit)
        }
    }
}
