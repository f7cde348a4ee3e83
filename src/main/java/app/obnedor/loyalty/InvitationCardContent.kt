/*
 * Captures every argument of an invitation card and returns a lambda that the Compose runtime can
 * call to draw InvitationCardContentLive again with the same values, callbacks and state holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obnedor.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order
import ordercard.InvitationCardContentLive

/**
 * The first changed word gets its lowest bit set before updateChangedFlags, while changed1 only
 * passes through updateChangedFlags; default is forwarded as is, and the lambda's own Int argument
 * is ignored.
 */
fun InvitationCardContent(
    time: Long?,
    showLogos: Boolean?,
    expandedState: State<*>,
    isPending: Boolean,
    cardShell: Boolean,
    order: Order,
    invitation: Invitation?,
    orderData: OrderDataForInvitation?,
    invitationState: State<*>,
    onShareClick: (() -> Unit)?,
    onCopyClick: (() -> Unit)?,
    onRemindClick: (() -> Unit)?,
    onAcceptClick: (() -> Unit)?,
    onDeclineClick: (() -> Unit)?,
    onContactClick: (() -> Unit)?,
    onRetryClick: (() -> Unit)?,
    helpState: State<*>,
    onShowFreeBagsHelp: (() -> Unit)?,
    changed: Int,
    changed1: Int,
    default: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    InvitationCardContentLive(
        time, showLogos, expandedState, isPending, cardShell, order, invitation, orderData,
        invitationState, onShareClick, onCopyClick, onRemindClick, onAcceptClick, onDeclineClick,
        onContactClick, onRetryClick, helpState, onShowFreeBagsHelp,
        composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), default
    )
}
