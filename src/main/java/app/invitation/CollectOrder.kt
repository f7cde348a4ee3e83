/*
 * Fetches the order invitation for a URI; on failure it emits the error and stops, otherwise it
 * marks the order NOT_COLLECTED in storage and in view model state.
 */
package app.invitation

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import app.database.ViewBindingUtils

suspend fun SurpriseBagOrderViewModel.collectOrder(uri: String) {
    isLoading.value = true
    val result = invitationRepository.fetchOrderInvitation(uri)
    val error = result.exceptionOrNull()
    if (error != null) {
        errors.emit(error)
        isLoading.value = false
        return
    }
    ViewBindingUtils.updateOrderState(orderRepository.database, uri, OrderState.NOT_COLLECTED, false)
    val base = currentOrder.value
    // A null current order stays null; copy changes only the state field.
    val updated = base?.copy(state = OrderState.NOT_COLLECTED)
    currentOrder.value = updated
    orderStatus.value = OrderState.NOT_COLLECTED
    isLoading.value = false
}
