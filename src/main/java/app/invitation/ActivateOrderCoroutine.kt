/*
 * Copies the current order as ACTIVE, writes it to the database on the store's dispatcher, then
 * publishes it and clears loading.
 */
package app.invitation

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.withContext

class ActivateOrderCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
) {

    suspend operator fun invoke() {
        val order = viewModel.currentOrder.value?.copy(state = OrderState.ACTIVE)
        // Without a current order, nothing is saved and every flag stays untouched.
        order ?: return
        withContext(viewModel.orderRepository.store.dispatcher) {
            viewModel.orderRepository.store.database.update(order)
        }
        viewModel.currentOrder.value = order
        viewModel.onOrderLoaded(order)
        viewModel.isActivated.value = true
        viewModel.isLoading.value = false

    }
}
