/*
 * Refetches an order after pickup, publishes it with its state, and logs two analytics events. For
 * a user with a loyalty card who is not in business mode, it also raises the locally held stamp
 * count. Loading is cleared on both success and failure, and failures go to errors.
 */
package app.invitation

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import app.database.PreferenceFiles
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun SurpriseBagOrderViewModel.pickupCompleted(
    orderId: String,
    method: String
) {
    isLoading.emit(true)

    orderRepository.fetchOrder(orderId, null)
        .onSuccess { updatedOrder ->
            currentOrder.emit(updatedOrder)
            orderStatus.emit(updatedOrder.state)
            isLoading.emit(false)

            val params = mapOf(
                AnalyticsParam.ITEM_TYPE to updatedOrder.orderType,
                AnalyticsParam.COLLECTION_TYPE to collectionType(),
                AnalyticsParam.PICKUP_WINDOW_START_SECOND to updatedOrder.pickupInterval?.pickupWindowStartSecond,
                AnalyticsParam.ORDER_ID to updatedOrder.orderId,
                AnalyticsParam.STATE to updatedOrder.state,
                AnalyticsParam.METHOD to method
            )
            trackEvent(AnalyticsEvent.OTHER_PURCHASE_COLLECTED, params)
            trackEvent(AnalyticsEvent.CORE_PICKUP_COMPLETED, null)

            val user = userRepository.user()
            if (user.mobileUserLoyaltyCard != null) {
                // Business mode counts as off unless the settings file says otherwise, and a card
                // that already holds nine stamps is left alone.
                if (PreferenceFiles.settings.getBoolean("isBusinessMode", false).not() &&
                    userRepository.stampCount() <= 8
                ) {
                    // The loyalty card holds at most 9 stamps
                    val stampCountAfterOrder = minOf(
                        9,
                        userRepository.stampCount() + (currentOrder.value?.quantity ?: 0)
                    )

                    // For example, 7 stamps plus an order quantity of 3 gives min(9, 10) = 9. The
                    // stampsUpdated flag stops a later call from applying the count again.
                    if (stampsUpdated.not()) {
                        userRepository.user().mobileUserLoyaltyCard?.loyaltyStamps = stampCountAfterOrder
                        stampsUpdated = true
                    }
                    viewModelScope.launch { delay(STAMP_ANIMATION_RESET_DELAY) }
                }
            }
        }
        .onFailure {
            isLoading.emit(false)
            errors.emit(it)
        }
}
