/*
 * Creates an order for the reserved item and routes the repository's answer. A missing item or a
 * failed call is posted to the error state. Any state other than SUCCESS, or a SUCCESS without an
 * order id, only updates the create tracker. Otherwise the id is saved under "orderId" and
 * applyOrderState continues with the retry flag.
 */
package app.payment

import com.app.tgtg.model.remote.order.response.CreateOrderResponse

class CreateOrderCoroutine(
    private val viewModel: OrderReservationViewModel,
    private val isRetry: Boolean
) {
    suspend fun run() {
        val item = viewModel.reserveItem()
        if (item == null) {
            viewModel.errorState().post(Exception(""))
            return
        }
        val itemId = item.information.itemId
        viewModel.paymentRepository.createOrder(itemId, viewModel.quantity)
            .onSuccess { response ->
                when (response.state) {
                    CreateOrderResponse.CreateOrderState.SUCCESS -> {
                        if (response.order == null || response.order.orderId == null) {
                            viewModel.createTracker.update(response.state)
                        } else {
                            viewModel.savedStateHandle["orderId"] = response.order.orderId
                            // Address data is copied only when the response carries it, so earlier
                            // values stay otherwise.
                            response.userAddress?.let {
                                viewModel.userAddress = it
                            }
                            response.userAddressFieldRequirements?.let {
                                viewModel.userAddressFieldRequirements = it
                            }

                            // Reads back the id that was just saved after its null check, so the
                            // !! sees that value.
                            val orderId = viewModel.savedStateHandle.get<String>("orderId")!!
                            OrderReservationViewModel.applyOrderState(
                                viewModel = viewModel,
                                isRetry = isRetry,
                                orderId = orderId
                            )
                        }
                    }

                    else -> {
                        viewModel.createTracker.update(response.state)
                    }
                }
            }.onFailure {
                viewModel.errorState().post(it)
            }
    }
}
