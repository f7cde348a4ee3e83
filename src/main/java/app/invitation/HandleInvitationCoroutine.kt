/*
 * Resolves an invitation id through the repository and routes the result into view model state,
 * with the loading flag set while the call runs.
 */
package app.invitation

import analytics.AnalyticsEvent
import app.network.ApiException
import com.app.tgtg.model.remote.invitation.InvitationState

class HandleInvitationCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val inviteId: String
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        val result = viewModel.invitationRepository.getInvitationFromDeeplink(inviteId)
        result.exceptionOrNull()?.let { error ->
            if (error is ApiException && error.code == "ENTITY_NOT_FOUND_IN_REGION") {
                viewModel.notInSupportedRegion.value = true
                viewModel.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else if (error is ApiException && error.code == "ENTITY_NOT_FOUND") {
                viewModel.orderUnavailable.value = true
            } else {
                viewModel.errors.emit(error)
            }
        } ?: run {
            val resp = result.getOrThrow()
            val rawInvite = resp.invitation
            // A null invitation fails this check and counts as unavailable.
            if (rawInvite?.state == InvitationState.PENDING) {
                // A pending invite sent by the current user opens its related entity instead of
                // being offered for a response.
                if (rawInvite.sender == viewModel.userSession.currentUser().userId) {
                    viewModel.showRelatedEntity(rawInvite.relatedEntityId)
                } else {
                    viewModel.invitationResponse.value = resp
                }
            } else {
                viewModel.orderUnavailable.value = true
                viewModel.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            }
        }
        viewModel.isLoading.value = false
    }
}
