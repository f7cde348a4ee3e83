/*
 * Holds an invitation's two ids (empty by default), related entity, state and sender.
 */
package com.app.tgtg.model.remote.invitation

data class Invitation(
    val id: String = "",
    val externalId: String = "",
    val relatedEntityId: String? = null,
    val state: InvitationState? = null,
    val sender: String? = null,
)
