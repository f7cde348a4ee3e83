/*
 * Replaces the current order with a copy that holds the new quantity and is marked updated and not
 * failed; a null current order stays null.
 */
package app.invitation

import com.app.tgtg.model.remote.order.Order

class UpdateOrderQuantityAction(
    private val viewModel: SurpriseBagOrderViewModel,
    private val quantity: Int,
) {
    suspend operator fun invoke() {
        viewModel.currentOrder.value =
            viewModel.currentOrder.value?.copy(
                isQuantityUpdated = true,
                isQuantityUpdateFailed = false,
                quantity = quantity
            )
    }
}
