/*
 * Cancels the saved order: success updates the cancel tracker and drops the id; failure sets
 * abortFailed and reports the error.
 */
package app.payment

class AbortReservedOrderCoroutine(
    private val viewModel: OrderReservationViewModel,
) {
    suspend fun run() {
        // Throws when no "orderId" is saved, so run this only after an order exists.
        val orderId = viewModel.savedStateHandle.get<String>("orderId")!!
        viewModel.paymentRepository.deleteOrder(orderId)
            .onSuccess { cancelOrderResponse ->
                viewModel.cancelTracker.update(cancelOrderResponse.state)
                viewModel.savedStateHandle.remove<String>("orderId")
            }.onFailure {
                viewModel.abortFailed = true
                viewModel.errorState().update(it)
            }
    }
}
