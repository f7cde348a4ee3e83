package app.loginstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.loginparams.LoginParams
import analytics.AnalyticsEvent
import android.app.Activity
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observer.Event

class LoginStateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val loginParams: LoginParams,
) : ViewModel() {
    private val loading = MutableLiveData(false)

    /** Whether a sign-in request is running. */
    val loginState: LiveData<Boolean> get() = loading

    private val errors = MutableLiveData<Event<Boolean>>()

    /** Whether to show the input error, sent once per check or request. */
    val events: LiveData<Event<Boolean>> get() = errors

    /** The address a sign-in link was sent to and the id to poll its state with. */
    private var pendingLogin: Pair<String, String>? = null

    /** Whether [email] is an address; a wrong one shows the error. */
    fun validateInput(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches().also { valid -> if (!valid) errors.value = Event(true) }

    /** Asks the server to e-mail a sign-in link to [email]; then [pollLoginState] waits for it to be opened. */
    fun requestEmailAccess(email: String) {
        loading.value = true
        viewModelScope.launch {
            // Without a polling id, [pendingLogin] stays as it was, and polling keeps waiting.
            userRepository.requestEmailAccess(email)
                .onSuccess { response -> response.pollingId?.let { pendingLogin = email to it } }
                .onFailure { errors.value = Event(true) }
            // Cleared after either outcome, once the request has returned.
            loading.value = false
        }
    }

    /**
     * Polls, while the caller's scope lives, whether the link sent by [requestEmailAccess] was
     * opened; once it was, the session starts, the user is loaded and [activity] closes with RESULT_OK.
     */
    suspend fun pollLoginState(activity: Activity) {
        while (true) {
            // The wait comes first, so the first check happens 3 s after polling starts.
            // Cancelling the caller's scope ends the loop here.
            delay(POLL_INTERVAL_MS)
            // With nothing pending yet, the loop waits another interval rather than ending.
            val (email, pollingId) = pendingLogin ?: continue
            // A failed call, or a response without an access token, counts as not signed in yet,
            // and polling goes on.
            val signedIn = userRepository.loginByPollingId(email, pollingId).getOrNull()?.accessToken != null
            if (signedIn) {
                // Cleared so that a later call of [pollLoginState] does not reuse the spent
                // polling id.
                pendingLogin = null
                userRepository.loadUser()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                return
            }
        }
    }

    fun trackScreen(event: AnalyticsEvent) = analyticsLogger.trackScreen(event)

    private companion object {
        const val POLL_INTERVAL_MS = 3000L
    }
}
