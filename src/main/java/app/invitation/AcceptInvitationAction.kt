/*
 * Accepts an invitation through the view model's repository and writes the outcome into the view
 * model's shared state. On success it clears the pending flag, publishes the accepted invitation,
 * starts collecting the order and sends two analytics events. On failure it either sets the
 * not-found flag or emits the error.
 */
package app.invitation

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.network.ApiException
import com.app.tgtg.model.remote.invitation.Invitation
import kotlinx.coroutines.launch

class AcceptInvitationAction(
    private val viewModel: SurpriseBagOrderViewModel,
    private val invitation: Invitation
) {
    suspend operator fun invoke() {
        viewModel.acceptState.value = AcceptingState.STARTED

        val result = viewModel.invitationRepository.acceptInvitation(invitation.externalId)

        result.onSuccess { acceptedInvitation ->
            viewModel.invitationPending = false
            viewModel.acceptedInvitation.value = acceptedInvitation

            val orderId = acceptedInvitation.id
            // This runs in its own coroutine on viewModelScope and is not awaited, so invoke
            // returns before the order collection finishes.
            viewModel.viewModelScope.launch {
                viewModel.collectOrder(orderId, isInvitationFlow = true)
            }

            viewModel.trackEvent(
                AnalyticsEvent.ACTION_INVITATION_ACCEPTED,
                mapOf(
                    AnalyticsParam.ORDER_ID to acceptedInvitation.relatedEntityId
                )
            )

            viewModel.trackEvent(AnalyticsEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_ACCEPTED, null)
        }

        // Loading and accept state are only reset when accepting fails
        result.onFailure { exception ->
            if (exception is ApiException && exception.code == "ENTITY_NOT_FOUND" ) {
                // Only an ApiException with code ENTITY_NOT_FOUND takes this path; every other
                // failure goes to errors.
                viewModel.orderNotFound.value = true
            } else {
                viewModel.errors.emit(exception)
            }

            viewModel.isLoading.value = false
            viewModel.acceptState.value = AcceptedState.FINISHED
        }
    }
}
