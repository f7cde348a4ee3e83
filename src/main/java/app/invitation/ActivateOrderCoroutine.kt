package app.invitation

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.withContext

class ActivateOrderCoroutine(
    private val viewModel2: SurpriseBagOrderViewModel,
) {

    suspend operator fun invoke() {
        val order = viewModel2.currentOrder.value?.copy(state = OrderState.ACTIVE)
        // With no held order, nothing changes and _loading stays as it was.
        order ?: return
        // The database write finishes on the store's dispatcher before the UI state is updated.
        withContext(viewModel2.orderRepository.store.dispatcher) {
            viewModel2.orderRepository.store.database.update(order)
        }
        viewModel2.currentOrder.value = order
        viewModel2.onOrderLoaded(order)
        viewModel2.isActivated.value = true
        viewModel2.isLoading.value = false

    }
}
