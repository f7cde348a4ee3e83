/*
 * Fetches an invitation by id and, on success, removes it from the service and database and raises
 * the returned flag; on failure it only clears loading.
 */
package app.invitation

suspend fun SurpriseBagOrderViewModel.returnInvitation(invitationId: String) {
    isLoading.value = true
    invitationRepository.fetchInvitation(invitationId).onSuccess { invitation ->
        orderService.removeInvitation(invitation.id)
        orderDatabase.deleteInvitation(invitation.id)
        isLoading.value = false
        invitationReturned.value = true
    }.onFailure {
        isLoading.value = false
    }
}
