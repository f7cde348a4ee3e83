package app.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The store signup flow's state: the form's address from the remote config, and whether the form
 * was sent.
 */
class SignupViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    /** The analytics the store signup steps track their events on. */
    val eventTrackingManager: AnalyticsLogger
        get() = analyticsLogger

    /** The address of the store sign-up form, from the app's settings. */
    val signupUrl: String?
        get() = userRepository.getRemoteConfig().storeSignupUrl

    /**
     * Starts false and is only ever set to true, by submitSignup.
     */
    private val submitted = MutableStateFlow(false)

    /** True once the store's signup form was sent. */
    val signupSubmitted: StateFlow<Boolean> = submitted

    /** The store's signup form was sent (the web form sends it itself): the signup is done. */
    suspend fun submitSignup() {
        // Nothing is sent from here; this only records that the web form sent it.
        submitted.value = true
    }
}
