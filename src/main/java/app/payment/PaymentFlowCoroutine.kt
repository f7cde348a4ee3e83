/*
 * Runs the view model's order status polling for one order id.
 */
package app.payment

internal class PaymentFlowCoroutine(
    private val viewModel: PaymentViewModel,
    private val orderId: String
) {

    suspend fun run() {
        viewModel.pollOrderStatus(orderId)
    }
}
