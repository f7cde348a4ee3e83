package ordercard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lambdas.ComposableContentLambda
import app.obnedor.loyalty.ButtonSectionContent
import app.ui.items.DateParser
import app.obnedor.loyalty.InvitationCardContent
import app.obnedor.loyalty.LoyaltyStampsContent
import app.obnedor.loyalty.OrderCardFallbackContent
import app.obnedor.loyalty.OrderCardSectionContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import runtime.ComposeBridge

/** The most stamps a loyalty card holds; the ninth is the reward. */
const val MAX_STAMPS = 9

/** Order states whose bag is still waiting to be collected. */
val PICKUP_STATES = setOf(OrderState.ACTIVE, OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.COLLECTION_DELEGATED)

/**
 * The order card's header (compiled call form): store, bag, the state banner and the pickup window. [onOpen] makes the
 * header clickable, [onSupport] adds the support link when the order has support, [onPickup] adds the collect button
 * (the charity card's only action) while [enabled]. Restarts through [OrderCardSectionContent].
 */
fun BrandingSection(
    order: Order, enabled: Boolean, showLogos: Boolean?, time: Long?,
    onOpen: (() -> Unit)?, onSupport: (() -> Unit)?, onPickup: (() -> Unit)?, state: State<*>,
    composer: Composer, changed: Int, default: Int,
) {
    // Start and end restart-group calls must pair, and each group key must stay fixed so
    // recomposition can match the group.
    val impl = composer.startRestartGroup(-1403512877)
    ComposeBridge.call(impl, -1403512876) { OrderCardViews.Branding(order, enabled, onOpen, onSupport, onPickup) }
    // endRestartGroup returns null when the group needs no restart. Otherwise the scope reruns
    // with these same arguments.
    impl.endRestartGroup()?.updateScope(OrderCardSectionContent(order, enabled, showLogos, time, onOpen, onSupport, onPickup, state, changed, default))
}

/** The charity order's card body (compiled call form): its header with the collect button, as the fallback content lays it out. */
fun CharityOrderCardWithModifiers(
    time: Long?, isPickupEnabled: Boolean?, order: Order, onCancelOrder: () -> Unit, onPickup: () -> Unit,
    onWriteToSupport: () -> Unit, state: State<*>, composer: Composer, changed: Int, default: Int,
) {
    ComposeBridge.call(composer, -1403512875) {
        // A null isPickupEnabled counts as disabled. No open action is given, so the header is not
        // clickable.
        Column { OrderCardFallbackContent(order, isPickupEnabled == true, null, time, null, onWriteToSupport, onPickup, state)(this, currentComposer, 0) }
    }
}

/** The collect button (compiled call form), enabled while the pickup window allows it. Restarts through [ButtonSectionContent] 1. */
fun ActionButtonSection(changed: Int, composer: Composer, onClick: () -> Unit, enabled: Boolean) {
    val impl = composer.startRestartGroup(-1403512874)
    ComposeBridge.call(impl, -1403512873) {
        Button(onClick = onClick, enabled = enabled, modifier = Modifier.padding(8.dp)) { Text(stringResource(R.string.i20_order_collect)) }
    }
    // ButtonSectionContent kind 1 redraws this button when it restarts.
    impl.endRestartGroup()?.updateScope(ButtonSectionContent(onClick, enabled, changed, 1))
}

/**
 * The invitation part of a card (compiled call form): the order shared with a friend, or the friend's invitation while it
 * is [isPending] (accept or decline). Restarts through [InvitationCardContent].
 */
fun InvitationCardContentLive(
    time: Long?, showLogos: Boolean?, expandedState: State<*>, isPending: Boolean, cardShell: Boolean, order: Order,
    invitation: Invitation?, orderData: OrderDataForInvitation?, invitationState: State<*>,
    onShareClick: (() -> Unit)?, onCopyClick: (() -> Unit)?, onRemindClick: (() -> Unit)?, onAcceptClick: (() -> Unit)?,
    onDeclineClick: (() -> Unit)?, onContactClick: (() -> Unit)?, onRetryClick: (() -> Unit)?, helpState: State<*>,
    onShowFreeBagsHelp: (() -> Unit)?, composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    val impl = composer.startRestartGroup(-1403512872)
    // Only isPending and the share, accept and decline actions reach the view; the other arguments
    // only feed the restart scope.
    ComposeBridge.call(impl, -1403512871) { OrderCardViews.Invitation(isPending, onShareClick, onAcceptClick, onDeclineClick) }
    impl.endRestartGroup()?.updateScope(InvitationCardContent(
        time, showLogos, expandedState, isPending, cardShell, order, invitation, orderData, invitationState, onShareClick,
        onCopyClick, onRemindClick, onAcceptClick, onDeclineClick, onContactClick, onRetryClick, helpState,
        onShowFreeBagsHelp, changed, changed1, default,
    ))
}

/**
 * The order details with the invitation around them (compiled call form): without an [invitation] only [content]; with
 * one, its invitation part above the details: [expandedContent] holds the order it is for, [collapsedContent] true while
 * it is a friend's invitation waiting to be accepted.
 */
fun InvitationOverlay(
    invitation: Invitation?, onAcceptInvitation: () -> Unit, onDeclineInvitation: () -> Unit, onShareInvitation: () -> Unit,
    collapsedContent: State<*>, expandedContent: State<*>, content: Function2<*, *, *>,
    composer: Composer, changed: Int, default: Int,
) {
    val impl = composer.startRestartGroup(-1403512870)
    // expandedContent must hold an Order. Anything else hides the invitation part, but content is
    // still drawn.
    val order = (expandedContent.value as? Order)
    if (invitation != null && order != null) {
        // Pending only when collapsedContent holds exactly true; null or any other value counts as
        // not pending.
        InvitationCardContentLive(
            null, null, expandedContent, collapsedContent.value == true, false, order, invitation, null, collapsedContent,
            onShareInvitation, null, null, onAcceptInvitation, onDeclineInvitation, null, null, collapsedContent, null,
            composer, 0, 0, 0,
        )
    }
    // Drawn after the invitation part, so it sits below it, and drawn whether or not there is an
    // invitation.
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Any?>).invoke(composer, 0)
    // Recomposed on its own, it runs again through ComposableContentLambda kind 3.
    @Suppress("UNCHECKED_CAST")
    impl.endRestartGroup()?.updateScope(ComposableContentLambda(
        invitation, onAcceptInvitation, onDeclineInvitation, onShareInvitation, collapsedContent, expandedContent, content, changed,
        default, 3,
    ) as (Composer, Int) -> Unit)
}

/** The real composables the order card sections draw. */
object OrderCardViews {
    @Composable
    fun Branding(order: Order, enabled: Boolean, onOpen: (() -> Unit)?, onSupport: (() -> Unit)?, onPickup: (() -> Unit)?) {
        // clickable comes before padding, so taps on the padding also open the order.
        Column(if (onOpen != null) Modifier.clickable(onClick = onOpen).padding(8.dp) else Modifier.padding(8.dp)) {
            Text(order.storeNameAndBranch.orEmpty(), style = MaterialTheme.typography.titleMedium)
            Text(order.itemName.orEmpty())
            // Shows the state constant's name inside the string.
            Text(stringResource(R.string.i20_order_state, order.state.name))
            // No pickup interval, no pickup line.
            order.pickupInterval?.let { Text(stringResource(R.string.t20_pickup_window, DateParser.formatCollectTime(LocalContext.current, it, null, false))) }
            // The support link needs both a callback and isSupportAvailable.
            if (onSupport != null && order.isSupportAvailable) TextButton(onClick = onSupport) { Text(stringResource(R.string.t20_support)) }
            // The collect button shows only in PICKUP_STATES; enabled only decides whether it can
            // be pressed.
            if (onPickup != null && order.state in PICKUP_STATES) {
                Button(onClick = onPickup, enabled = enabled) { Text(stringResource(R.string.i20_order_collect)) }
            }
        }
    }

    @Composable
    fun Invitation(isPending: Boolean, onShare: (() -> Unit)?, onAccept: (() -> Unit)?, onDecline: (() -> Unit)?) {
        Column(Modifier.padding(8.dp)) {
            // A pending invitation offers accept and decline; otherwise the shared text and
            // share-again show. A null action omits its button.
            if (isPending) {
                Text(stringResource(R.string.i20_invitation_received))
                Row {
                    onAccept?.let { TextButton(onClick = it) { Text(stringResource(R.string.i20_invitation_accept)) } }
                    onDecline?.let { TextButton(onClick = it) { Text(stringResource(R.string.i20_invitation_decline)) } }
                }
            } else {
                Text(stringResource(R.string.t20_shared_with_friend))
                onShare?.let { TextButton(onClick = it) { Text(stringResource(R.string.i20_order_share_again)) } }
            }
        }
    }

    /** [count] of the nine stamps filled (more are shown as nine), as stars in a row. */
    @Composable
    fun Stamps(count: Int, onClick: (() -> Unit)?, modifier: Modifier) {
        // A count of 12 fills 9; a count of -1 fills 0.
        val filled = count.coerceIn(0, MAX_STAMPS)
        Column(if (onClick != null) modifier.clickable(onClick = onClick).padding(8.dp) else modifier.padding(8.dp)) {
            Text(stringResource(R.string.t20_stamps, filled, MAX_STAMPS))
            // Always nine stars: with 3 filled, three ★ then six ☆.
            Row { repeat(MAX_STAMPS) { Text(if (it < filled) "★" else "☆") } }
        }
    }

    /** The cancel link of an order still waiting to be collected. */
    @Composable
    fun Cancel(onCancel: () -> Unit) {
        TextButton(onClick = onCancel) { Text(stringResource(R.string.i20_order_cancel)) }
    }

    /** Lays a compiled column content ([OrderCardFallbackContent], the body content) into this column. */
    @Composable
    fun ColumnScope.Content(content: (ColumnScope, Composer, Int) -> Unit) = content(this, currentComposer, 0)
}
