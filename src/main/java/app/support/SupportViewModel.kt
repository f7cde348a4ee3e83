package app.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import postpurchase.PostPurchaseState

class SupportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val analytics: AnalyticsLogger,
) : ViewModel() {
    /**
     * Buffered, so events sent before the host collects are kept until it does.
     */
    private val continueChannel = Channel<Boolean>(Channel.BUFFERED)

    /** Each step of the post-purchase flow that is done, with whether it was skipped; the host screen goes on to the next. */
    val continueEvents: Flow<Boolean> = continueChannel.receiveAsFlow()

    /** The current post-purchase step is done; [skipped] tells whether the user skipped it. */
    fun onContinue(skipped: Boolean) {
        // trySend never suspends; its result is not checked.
        continueChannel.trySend(skipped)
    }

    /** The post-purchase steps still to show, the one on screen first. */
    private val steps = ArrayDeque<PostPurchaseState>()

    private val currentState = MutableStateFlow<PostPurchaseState?>(null)

    /** The step on screen, DONE once none is left; null until [start] has worked the steps out. */
    val state: StateFlow<PostPurchaseState?> = currentState

    /**
     * Works the steps out once, from the user as loaded now: a donation's thanks, the notification
     * explanation while notifications are off, and the phone explanation and prompt while the
     * profile has no phone number.
     */
    fun start(donation: Boolean, notificationsEnabled: Boolean) {
        // Works the steps out only once: a second call returns as soon as a state is set or steps
        // are queued.
        if (currentState.value != null || steps.isNotEmpty()) return
        viewModelScope.launch {
            // The user is loaded first, so the phone check below reads the current profile.
            userRepository.loadUser()
            if (donation) steps += PostPurchaseState.DONATION_SUCCESS
            if (!notificationsEnabled) steps += PostPurchaseState.NOTIFICATIONS
            // The explanation is queued before the prompt, so next() can drop the prompt when the
            // explanation is skipped.
            if (userRepository.getUser().phoneNumber.isNullOrEmpty()) steps += listOf(PostPurchaseState.PHONE_EXPLANATION, PostPurchaseState.PHONE)
            // With no steps queued, the flow goes straight to DONE.
            currentState.value = steps.firstOrNull() ?: PostPurchaseState.DONE
        }
    }

    /** Goes on from the step on screen; a postponed phone explanation drops the phone prompt too. */
    fun next(skipped: Boolean) {
        // On an empty deque this gives null and the state stays DONE.
        val done = steps.removeFirstOrNull()
        if (done == PostPurchaseState.PHONE_EXPLANATION && skipped) steps.remove(PostPurchaseState.PHONE)
        currentState.value = steps.firstOrNull() ?: PostPurchaseState.DONE
    }

    /** The post-purchase email prompt was closed: its step is done, [skipped] telling whether the user skipped it. */
    fun onDismiss(skipped: Boolean) = onContinue(skipped)

    /** The recommend-store form's fields. */
    var storeName = ""
    var email = ""
    var phoneCountryCode = ""
    var phoneNumber = ""
    var note = ""

    /** Whether the last message reached support; null while none was sent. */
    val messageSent = MutableStateFlow<Boolean?>(null)

    /** Sends [message] to support under [subject] for [reason]. */
    fun sendMessage(subject: String, reason: contact.ContactReason, message: String) {
        viewModelScope.launch {
            // Only success or failure is kept; the response itself is not.
            val result = userRepository.sendSupportMessage(
                com.app.tgtg.model.remote.support.request.ConsumerSupportRequest(message = message, subject = subject, reason = reason.name)
            )
            // Being a StateFlow, a second send with the same outcome emits no new value to
            // collectors.
            messageSent.value = result.isSuccess
        }
    }
}
