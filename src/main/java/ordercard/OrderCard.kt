package ordercard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.obnedor.loyalty.OrderCardBodyContent
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.order.Order
import ordercard.OrderCardViews.Content
import runtime.ComposeBridge

/**
 * An order's card in the orders tab (compiled call form, PickupCard's arguments): the charity card, or the bag's details with its invitation when it is shared
 * with a friend ([onPickup] opens the order, where its code is shared again). [state] holds the user's stamp count for a collected
 * order. Nothing while no order is loaded.
 */
fun OrderCard(
    time: Long?, isPickupEnabled: Boolean?, order: Order?, onCancelOrder: () -> Unit, onPickup: () -> Unit,
    onWriteToSupport: (() -> Unit)?, state: MutableState<Any?>, composer: Composer, changed: Int, default: Int,
) {
    // For a null order nothing runs inside the group, so no card is drawn.
    ComposeBridge.call(composer, -1403512864) {
        if (order != null) {
            // An invitation is built only when the order has an invitationId, with the order's id
            // as its related entity.
            val invitation = order.invitationId?.let { Invitation(id = it, relatedEntityId = order.orderId) }
            // Survives recomposition and starts false.
            val pending = remember { mutableStateOf(false) }
            // Keyed on order, so a different order resets this to the new order.
            val shown = remember(order) { mutableStateOf(order) }
            Card(Modifier.fillMaxWidth().padding(8.dp)) {
                Column {
                    // A null onWriteToSupport becomes a no-op. onPickup fills both the pickup slot
                    // and a later slot, and two slots get empty actions.
                    Content(OrderCardBodyContent(
                        order, time, isPickupEnabled, onCancelOrder, onPickup, onWriteToSupport ?: {}, state, invitation,
                        {}, {}, onPickup, pending, shown,
                    ))
                }
            }
        }
    }
}
