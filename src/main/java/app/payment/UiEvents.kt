package app.payment

import app.biometric.ErrorEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-off events a checkout or payment view model hands to its screen, kept until collected. */
class UiEvents {
    /**
     * Because the buffer is unlimited, trySend never fails or suspends, and events wait until they
     * are collected.
     */
    private val channel = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to a single collector only.
     */
    val events: Flow<Any> = channel.receiveAsFlow()

    fun send(event: Any) {
        channel.trySend(event)
    }

    fun postEvent(event: Any) = send(event)

    fun setError(error: Throwable) = send(ErrorEvent(error))

    fun postError(error: Throwable) = setError(error)
}
