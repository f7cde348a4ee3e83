/*
 * Lists the four states an invitation can be in, pending through returned.
 */
package com.app.tgtg.model.remote.invitation

enum class InvitationState {
    PENDING,
    ACCEPTED,
    DISABLED,
    RETURNED,
}
