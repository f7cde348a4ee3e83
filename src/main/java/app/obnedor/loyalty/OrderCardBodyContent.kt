/*
 * Returns a column-scope lambda that draws an order card body. Charity orders go to
 * CharityOrderCardWithModifiers; other orders get their details wrapped inside InvitationOverlay,
 * together with the invitation and its accept, decline and share callbacks. onWriteToSupport
 * reaches only the charity branch.
 */
package app.obnedor.loyalty

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import content.OrderDetailsContent
import ordercard.CharityOrderCardWithModifiers
import ordercard.InvitationOverlay

/**
 * Body content dispatcher: routes to charity or normal order layout.
 */
fun OrderCardBodyContent(
    order: Order,
    time: Long?,
    isPickupEnabled: Boolean?,
    onCancelOrder: () -> Unit,
    onPickup: () -> Unit,
    onWriteToSupport: () -> Unit,
    state: State<*>,
    invitation: Invitation?,
    onAcceptInvitation: () -> Unit,
    onDeclineInvitation: () -> Unit,
    onShareInvitation: () -> Unit,
    collapsedContent: State<*>,
    expandedContent: State<*>,
): (ColumnScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x51) == 16 && composer.skipping) {
        // When the masked changed bits equal 16 and the composer reports that it may skip, the
        // whole group is skipped and neither branch runs.
        composer.skipToGroupEnd()
    } else if (order.isCharity) {
        // Each branch sits in its own replaceable group with a distinct key, so switching between
        // charity and normal orders does not reuse the other branch's slots; every start must keep
        // its matching end.
        composer.startReplaceableGroup(-2030338257)
        CharityOrderCardWithModifiers(
            time, isPickupEnabled, order, onCancelOrder, onPickup, onWriteToSupport, state,
            composer, 512, 0
        )
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(-2030337776)
        // The details become a composable lambda with a fixed key and tracking on, which the
        // overlay then receives as its content slot.
        val content = composableLambda(
            composer,
            655390435,
            true,
            OrderDetailsContent(time, isPickupEnabled, order, onCancelOrder, onPickup, state, 4)
        )
        InvitationOverlay(
            invitation, onAcceptInvitation, onDeclineInvitation, onShareInvitation,
            collapsedContent, expandedContent, content,
            composer, 1572864, 0
        )
        composer.endReplaceableGroup()
    }
}
