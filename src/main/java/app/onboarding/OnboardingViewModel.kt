package app.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    // The demographics survey (DemographicsActivity's screens share it): one question at a time,
    // each answered or skipped, from the screens the user repository keeps still to ask.

    val repository: UserRepository get() = userRepository

    /**
     * The list is read once when the view model is created; later changes in the repository are
     * not seen here.
     */
    private val remaining = mutableStateOf(userRepository.getState().getDemographicScreens())

    /** The survey's questions still to ask; a Compose read follows them. */
    val screens: List<DemographicsScreens> get() = remaining.value

    /** Sends [answer] to the question of [screen]. */
    fun answer(screen: DemographicsScreens, answer: String) {
        // An answered question stays in [screens]; only skip removes one.
        viewModelScope.launch { userRepository.updateDemographics(UserDemographicsUpdate(screen.question, answer)) }
    }

    /** [screen] was skipped: it is no longer asked, and nothing is sent for it. */
    fun skip(screen: DemographicsScreens) {
        // The screen is removed by equality; a screen not in the list leaves the list unchanged.
        remaining.value = screens - screen
        // The list is also stored in the repository's state, so a new view model starts without
        // the skipped screen.
        userRepository.getState().setDemographicScreens(remaining.value)
    }
}
