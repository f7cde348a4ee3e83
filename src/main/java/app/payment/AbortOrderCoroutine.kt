/*
 * Deletes the order through the payment repository; success emits the returned order state when
 * present and removes the saved orderId, while failure sets isAbortFailed and sends the error to
 * uiEvents.
 */
package app.payment

internal class AbortOrderCoroutine(
    private val viewModel: CheckoutViewModel,
    private val orderId: String
) {

    @Suppress("NestedBlockDepth")
    suspend fun run() {
        viewModel.paymentRepository.deleteOrder(orderId)
            .onSuccess { order ->
                order.state?.let { state ->
                    viewModel.eventChannel.emit(state)
                }
                viewModel.savedStateHandle.remove<String>("orderId")
            }.onFailure { error ->
                viewModel.isAbortFailed = true
                viewModel.uiEvents.send(error)
            }
    }
}
