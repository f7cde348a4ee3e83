package app.database

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The order service DAO: order changes the screens tell the local database of. */
interface OrderService {
    /** The `orders` table these changes are written to. */
    val orderDatabase: OrderDatabase

    /** Writes the new [state] of the order [orderId], as the server has it now. */
    suspend fun notifyOrderStateChangedTask(state: OrderState, orderId: String) {
        // false because the state comes from the server, so the row needs no sync back. It runs on
        // IO because updateState blocks.
        withContext(Dispatchers.IO) { orderDatabase.updateState(orderId, state, false) }
    }

    /** The invitation [invitationId] is gone: no stored order is shared through it any more. */
    suspend fun removeInvitation(invitationId: String) {
        // No withContext here, because deleteInvitation moves to Dispatchers.IO itself.
        orderDatabase.deleteInvitation(invitationId)
    }

    /** The orders summary lists [order] again: its store and item are written to the stored order of its id. */
    suspend fun updateOrder(order: com.app.tgtg.model.remote.brief.BriefOrder) {
        // updateBrief blocks, so it runs on IO. An order not stored yet stays absent.
        withContext(Dispatchers.IO) { orderDatabase.updateBrief(order) }
    }
}
