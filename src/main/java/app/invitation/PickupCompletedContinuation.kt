package app.invitation

import androidx.lifecycle.viewModelScope
import app.database.AppSettings2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun SurpriseBagOrderViewModel.pickupCompleted(
    orderId: String,
    method: String
) {
    loading.emit(true)

    // Loading is turned off on both success and failure paths of this fetch.
    orderRepository.fetchOrder(orderId, null)
        .onSuccess { updatedOrder ->
            orderFlow.emit(updatedOrder)
            redeemedState.emit(updatedOrder.state)
            loading.emit(false)
            // The holder gets the same order that was just emitted, so both views agree.
            orderFlowHolder.setOrder(updatedOrder)

            val params = mapOf(
                AnalyticsParam.ITEM_TYPE to updatedOrder.orderType,
                AnalyticsParam.COLLECTION_TYPE to collectionType(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to updatedOrder.pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.ORDER_ID to updatedOrder.orderId,
                AnalyticsParam.STATE to updatedOrder.state,
                AnalyticsParam.METHOD to method
            )
            analytics.logEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED, params)
            analytics.logSimpleEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED)

            val user = userRepository.user()
            if (user.mobileUserLoyaltyCard != null) {
                // Stamps are only updated outside business mode and when the current count is 8 or
                // less.
                if (AppSettings2.settings.getBoolean("isBusinessMode", false).not() &&
                    userRepository.stampCount() <= 8
                ) {
                    // The loyalty card holds at most 9 stamps
                    val stampCountAfterOrder = minOf(
                        9,
                        userRepository.stampCount() + (currentOrder.value?.quantity ?: 0)
                    )

                    // The flag limits the local stamp update to once per view model, even if this
                    // runs again.
                    if (stampsUpdated.not()) {
                        userRepository.user().mobileUserLoyaltyCard?.loyaltyStamps = stampCountAfterOrder
                        stampsUpdated = true
                    }
                    viewModelScope.launch { delay(STAMP_ANIMATION_RESET_DELAY) }
                }
            }
        }
        .onFailure {
            loading.emit(false)
            abortStateCollector.emit(it)
        }
}
