package app.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SupportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val analytics: AnalyticsLogger,
) : ViewModel() {
    private val continueChannel = Channel<Boolean>(Channel.BUFFERED)

    /** Each step of the post-purchase flow that is done, with whether it was skipped; the host screen goes on to the next. */
    val continueEvents: Flow<Boolean> = continueChannel.receiveAsFlow()

    /** The current post-purchase step is done; [skipped] tells whether the user skipped it. */
    fun onContinue(skipped: Boolean) {
        continueChannel.trySend(skipped)
    }
}
