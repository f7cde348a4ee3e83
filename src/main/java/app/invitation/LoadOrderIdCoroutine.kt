/*
 * Reads "order_id" from saved state, which may be null, and waits for its redemption.
 */
package app.invitation

class LoadOrderIdCoroutine(
    private val viewModel: OrderStateViewModel
) {
    suspend operator fun invoke() {
        val orderId = viewModel.savedStateHandle.get<String>("order_id")
        viewModel.waitForRedemption(orderId)
    }
}
