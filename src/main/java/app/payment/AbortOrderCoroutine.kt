package app.payment

internal class AbortOrderCoroutine(
    private val poller: CheckoutViewModel,
    private val orderId: String
) {

    @Suppress("NestedBlockDepth")
    suspend fun run() {
        poller.paymentRepository.deleteOrder(orderId)
            .onSuccess { order ->
                order.state?.let { state ->
                    poller.eventChannel.emit(state)
                }
                // The saved order id is cleared only after a successful cancel, so a failed cancel
                // leaves it in place for another attempt.
                poller.savedStateHandle.remove<String>("orderId")
            }.onFailure { error ->
                poller.isAbortFailed = true
                poller.uiEvents.send(error)
            }
    }
}
