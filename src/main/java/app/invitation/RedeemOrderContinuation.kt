/*
 * Reads an order from the invitation repository without relying only on the local copy, and
 * accepts it only when its state is REDEEMED. An accepted order is published and tracked with two
 * analytics events, and the loading state ends. Anything else is reported on errors.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.network.ApiException
import com.app.tgtg.model.remote.order.OrderState

internal suspend fun SurpriseBagOrderViewModel.redeemOrder(
    orderId: String,
    method: String
) {
    invitationRepository.getOrder(orderId, localOnly = false)
        .onSuccess { order ->
            if (order.state != OrderState.REDEEMED) {
                errors.emit(ApiException("ORDER_NOT_REDEEMABLE", null, null))
                isLoading.emit(false)
                return
            }
            val redeemedOrder = order.copy(state = OrderState.REDEEMED)
            currentOrder.emit(redeemedOrder)
            orderStatus.emit(OrderState.REDEEMED)
            val params = mapOf(
                AnalyticsParam.ITEM_TYPE to redeemedOrder.orderType,
                AnalyticsParam.COLLECTION_TYPE to collectionType(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to redeemedOrder.pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.ORDER_ID to redeemedOrder.orderId,
                AnalyticsParam.STATE to redeemedOrder.state,
                AnalyticsParam.METHOD to method
            )
            trackEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED, params)
            trackEvent(AnalyticsEvent.BRAZE_CORE_DELEGATION_COLLECTOR_PURCHASE_REDEEMED, null)
            isLoading.emit(false)
        }
        .onFailure {
            isLoading.emit(false)
            errors.emit(it)
        }
}
