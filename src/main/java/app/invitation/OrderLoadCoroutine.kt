/*
 * Fetches the order again by its id and publishes the loaded order and its state to the view
 * model, with the loading flag set during the fetch.
 */
package app.invitation

import com.app.tgtg.model.remote.order.Order

suspend fun loadOrder(viewModel: SurpriseBagOrderViewModel, order: Order) {
    viewModel.isLoading.value = true
    val orderId = order.orderId
    val result = viewModel.orderRepository.fetchOrder(orderId)
    if (!result.isFailure) {
        val loadedOrder = result.getOrNull() as Order
        viewModel.currentOrder.value = loadedOrder
        val orderState = loadedOrder.state
        viewModel.orderStatus.value = orderState
    } else {
        val err = result.exceptionOrNull()
        // On failure the current order and status keep their previous values, and an error is
        // emitted only when the result carries one.
        if (err != null) viewModel.errors.emit(err)
    }
    // This runs after both branches, so the loading flag clears on success and on failure alike.
    viewModel.isLoading.value = false
}
