/*
 * Bundles an invitation with its order's store data and allergens text, all nullable.
 */
package com.app.tgtg.model.remote.invitation

data class InvitationFromDeeplinkResponse(
    val invitation: Invitation? = null,
    val orderDataForInvitation: OrderDataForInvitation? = null,
    val allergensInfo: String? = null,
)
