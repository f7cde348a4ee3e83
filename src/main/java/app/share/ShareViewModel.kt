package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.database.PaymentPrefs
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import errors.DismissHandler
import errors.GenericError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ShareViewModel(
    private val userRepository: UserRepository,
    val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    /** The error of the last fetch that failed, until a fetch succeeds. */
    val uiState = MutableSharedFlow<DismissHandler>(replay = 1)

    /** The money saved the server last gave. */
    val result = MutableLiveData<MoneySavedResponse>()

    /** A fetch ended, whatever its outcome. */
    val events = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Fetches the money saved and stores its totals in [PaymentPrefs]; without [refresh], a result
     * already fetched is kept.
     */
    fun getMoneySavedFromServer(refresh: Boolean) {
        // A result already fetched is not fetched again unless refresh is asked. A failed fetch
        // leaves result null, so the next call tries again.
        if (!refresh && result.value != null) return
        viewModelScope.launch {
            userRepository.getMoneySaved()
                .onSuccess {
                    // The totals are stored before result is set, so observers of result already
                    // find the new values in PaymentPrefs.
                    PaymentPrefs.preference.moneySaved = it.moneySaved
                    PaymentPrefs.getUserState().magicBagCount = it.magicBagCount
                    // Clearing the replay cache drops the last error, so a collector arriving
                    // after a success sees no stale error.
                    uiState.resetReplayCache()
                    result.value = it
                }
                .onFailure { uiState.emit(GenericError { getMoneySavedFromServer(true) }) }
            // Emitted after either outcome, so a waiting screen stops waiting on a failure too.
            events.emit(Unit)
        }
    }
}
