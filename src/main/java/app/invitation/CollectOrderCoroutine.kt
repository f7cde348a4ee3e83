package app.invitation

import analytics.AnalyticsEvent
import app.network.ApiException
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay

class CollectOrderCoroutine(
    private val viewModel2: SurpriseBagOrderViewModel,
    private val orderId: String,
    private val fromDeeplink: Boolean
) {
    suspend operator fun invoke() {
        viewModel2.isLoading.value = true
        val result = viewModel2.invitationRepository.fetchOrder(orderId)
        // Only an error code of "UNAUTHORIZED" marks the order unavailable; every other failure
        // goes to errorFlow.
        result.exceptionOrNull()?.let { error ->
            if (error is ApiException && error.code == "UNAUTHORIZED") {
                viewModel2.orderUnavailable.value = true
                viewModel2.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else {
                viewModel2.errors.emit(error)
            }
        } ?: run {
            // The exception was null on this path, so this cannot throw.
            val newOrder = result.getOrThrow()
            if (!fromDeeplink) {
                viewModel2.currentOrder.value = newOrder
            } else {
                // On the deeplink path the order is saved as COLLECTION_DELEGATED between the
                // started and finished triggers, which stay 2000 ms apart.
                viewModel2.randomTriggerFlow.value = CollectionDelegationStarted
                val activeOrder = newOrder.copy(state = OrderState.COLLECTION_DELEGATED)
                viewModel2.orderRepository.store.save(activeOrder)
                viewModel2.currentOrder.value = activeOrder
                delay(2000)
                viewModel2.randomTriggerFlow.value = CollectionDelegationFinished
            }
            // This receives the fetched order, not the delegated copy.
            viewModel2.onOrderLoaded(newOrder)
        }
        viewModel2.isLoading.value = false
    }
}
