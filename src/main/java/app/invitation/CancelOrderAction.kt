/*
 * Cancels an order through the view model's repository and keeps the loading flag raised for the
 * duration of the call. Every non-null result removes the order from the view model. A successful
 * cancellation also sets the status to CANCELLED, notifies the order service and tracks two
 * analytics events. The already-cancelled and deadline-exceeded results each emit an ApiException
 * with a matching code.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.network.ApiException
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

class CancelOrderAction(
    private val viewModel: SurpriseBagOrderViewModel,
    private val order: Order
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true

        // A null result skips every branch, so the order is kept and only the loading flag is
        // reset below.
        viewModel.orderRepository.cancelOrder(order.orderId)?.let { result ->
            when (result) {
                CancelOrderState.SUCCESS -> {
                    val orderId = order.orderId
                    viewModel.removeOrder(orderId)

                    viewModel.orderStatus.value = OrderState.CANCELLED
                    viewModel.orderService.notifyOrderStateChangedTask(OrderState.CANCELLED, orderId)

                    viewModel.trackEvent(
                        AnalyticsEvent.OTHER_PURCHASE_CANCELLED, hashMapOf(
                            AnalyticsParam.ITEM_ID to order.itemId,
                            AnalyticsParam.STORE_ID to order.storeId,
                            AnalyticsParam.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking()
                        )
                    )

                    viewModel.trackEvent(
                        AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                        hashMapOf(AnalyticsParam.STORE_NAME to order.storeNameAndBranch)
                    )
                }

                CancelOrderState.ALREADY_CANCELLED -> {
                    val orderId = order.orderId
                    viewModel.removeOrder(orderId)
                    viewModel.errors.emit(ApiException("CANCEL_FAILED_ALREADY_CANCELLED", null, null))
                }

                CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                    val orderId = order.orderId
                    viewModel.removeOrder(orderId)
                    viewModel.errors.emit(ApiException("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null))
                }

                else -> {
                    // Any other CancelOrderState value is reported with the same message as a
                    // missing order id, and the error is emitted before the order is removed.
                    viewModel.errors.emit(Exception("OrderId is null"))
                    val orderId = order.orderId
                    viewModel.removeOrder(orderId)
                }
            }
        }

        // This line is reached after the when block and also after a null result.
        viewModel.isLoading.value = false
    }
}
