package app.invitation

import analytics.AnalyticsEvent
import app.network.ApiException
import com.app.tgtg.model.remote.invitation.InvitationState

class HandleInvitationCoroutine(
    private val viewModel2: SurpriseBagOrderViewModel,
    private val inviteId: String
) {
    suspend operator fun invoke() {
        viewModel2.isLoading.value = true
        val result = viewModel2.invitationRepository.getInvitationFromDeeplink(inviteId)
        result.exceptionOrNull()?.let { error ->
            if (error is ApiException && error.code == "ENTITY_NOT_FOUND_IN_REGION") {
                viewModel2.notInSupportedRegion.value = true
                viewModel2.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else if (error is ApiException && error.code == "ENTITY_NOT_FOUND") {
                viewModel2.orderUnavailable.value = true
            } else {
                viewModel2.errors.emit(error)
            }
        } ?: run {
            val resp = result.getOrThrow()
            val rawInvite = resp.invitation
            // A null invitation fails this check and is treated as unavailable.
            if (rawInvite?.state == InvitationState.PENDING) {
                // If the current user sent the invite, the related entity is shown instead of the
                // response.
                if (rawInvite.sender == viewModel2.userSession.currentUser().userId) {
                    viewModel2.showRelatedEntity(rawInvite.relatedEntityId)
                } else {
                    // Only pending invites from another user reach invitationResponse.
                    viewModel2.invitationResponse.value = resp
                }
            } else {
                viewModel2.orderUnavailable.value = true
                viewModel2.trackEvent(AnalyticsEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            }
        }
        viewModel2.isLoading.value = false
    }
}
