package app.address

import androidx.lifecycle.ViewModel
import app.data.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AddressViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Buffered, so an answer sent before the screen collects is kept; receiveAsFlow hands each
     * answer to one collector only.
     */
    private val permissionAnswerChannel = Channel<Boolean>(Channel.BUFFERED)

    /** The answers to the notification explanation's permission request: whether it was granted. */
    val permissionAnswers: Flow<Boolean> = permissionAnswerChannel.receiveAsFlow()

    /** The permission to notify was asked for and [granted] or not. */
    fun onPermissionResult(granted: Boolean) {
        // trySend never suspends; when the buffer is full the answer is dropped.
        permissionAnswerChannel.trySend(granted)
    }
}
