/*
 * Adds one to the quantity unless that would exceed maxQuantity, then refreshes state. Once the
 * count passes currentStep, both the step and selectedQuantity grow by five and reserveItem is
 * called.
 */
package app.payment

internal class CounterIncrementCoroutine(
    private val viewModel: CheckoutViewModel
) {

    suspend fun run() {
        val current = viewModel.quantityFlow.value.toInt()
        val newCount = current + 1
        val ceiling = viewModel.maxQuantity?.toInt()

        if (ceiling != null && newCount > ceiling) {
            return
        }

        viewModel.quantityFlow.emit(newCount)
        viewModel.refreshState()

        if (newCount > viewModel.currentStep) {
            viewModel.currentStep += 5
            viewModel.selectedQuantity += 5
            viewModel.reserveItem()
        }
    }
}
