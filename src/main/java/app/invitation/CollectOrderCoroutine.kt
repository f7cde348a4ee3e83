/*
 * Fetches an order by id through the invitation repository and loads it into the view model, with
 * the loading flag set around the call. An UNAUTHORIZED API error marks the order unavailable;
 * other failures go to the errors flow.
 */
package app.invitation

import analytics.AnalyticsEvent
import app.network.ApiException
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay

class CollectOrderCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val orderId: String,
    private val fromDeeplink: Boolean
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        val result = viewModel.invitationRepository.fetchOrder(orderId)
        result.exceptionOrNull()?.let { error ->
            if (error is ApiException && error.code == "UNAUTHORIZED") {
                viewModel.orderUnavailable.value = true
                viewModel.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else {
                viewModel.errors.emit(error)
            }
        } ?: run {
            val newOrder = result.getOrThrow()
            // From a deeplink, the order is saved as COLLECTION_DELEGATED and the trigger flow
            // reports the start, then the finish after a two-second pause.
            if (!fromDeeplink) {
                viewModel.currentOrder.value = newOrder
            } else {
                viewModel.randomTriggerFlow.value = CollectionDelegationStarted
                val activeOrder = newOrder.copy(state = OrderState.COLLECTION_DELEGATED)
                viewModel.orderRepository.store.save(activeOrder)
                viewModel.currentOrder.value = activeOrder
                delay(2000)
                viewModel.randomTriggerFlow.value = CollectionDelegationFinished
            }
            // In both branches this receives the fetched order, not the delegated copy.
            viewModel.onOrderLoaded(newOrder)
        }
        viewModel.isLoading.value = false
    }
}
