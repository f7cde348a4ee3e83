package app.orders

import app.api.RemoteApiService
import app.database.OrderDatabase
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The user's orders: fetched from the API and kept in the local database. */
class OrderRepository(private val api: RemoteApiService, val database: OrderDatabase) {
    /** The local store of orders: this repository, with [database], [dispatcher] and [save]. */
    val store: OrderRepository get() = this

    /** Where the database is written. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Writes [order] to the local database, off the main thread. */
    suspend fun save(order: Order) = withContext(dispatcher) { database.insert(order) }

    /**
     * Fetches the order [orderId] in whatever state it is now (or, when the server doesn't know the
     * id, the active order of [invitationId]) and stores it.
     */
    suspend fun fetchOrder(orderId: String, invitationId: String? = null): Result<Order> =
        api.getOrder(orderId).mapCatching { it.order ?: throw NoSuchElementException("no order $orderId") }
            .recoverCatching { error ->
                if (invitationId == null) throw error
                // The fallback runs only with an invitation id. A failed list call throws its own
                // error; no matching order throws the first error.
                api.getActiveOrders(ListActiveOrdersRequest()).getOrThrow().orders.firstOrNull { it.invitationId == invitationId } ?: throw error
            }
            .onSuccess { order -> withContext(dispatcher) { save(order) } }

    /**
     * This is fetchOrder without an invitation, so it also stores the order.
     */
    suspend fun getOrder(orderId: String): Result<Order> = fetchOrder(orderId)

    /** The server's answer to cancelling [orderId], or null when the call failed. */
    suspend fun cancelOrder(orderId: String): CancelOrderState? =
        api.cancelOrder(orderId, CancelOrderRequest()).getOrNull()?.state

    /**
     * Sends the rating of [orderId], then whether the user would buy again when answered; in the
     * background, as the screen that rates closes at once.
     */
    fun rateOrder(orderId: String, rating: OrderRatingItem, wouldBuyAgain: Boolean?): Job = scope.launch {
        // The would-buy-again answer is sent only after the rating succeeds. Failures end in the
        // returned job's result and are not reported anywhere.
        api.rateOrder(orderId, rating).mapCatching {
            if (wouldBuyAgain != null) api.markWouldBuyAgain(orderId, WouldBuyAgainRequest(wouldBuyAgain)).getOrThrow()
        }
    }

    /**
     * SupervisorJob keeps one failed rating from cancelling the scope for later ones. Nothing
     * cancels this scope, so ratings outlive the screen that sent them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A page of the user's finished orders: the first one, or the one at [cursor]. */
    suspend fun listFinishedOrders(cursor: String?): Result<OrderListMonthlyResult> =
        api.listOrders(ListOrdersRequest(cursor))

    /** The charity's home: its donation items. */
    suspend fun getCharityHome() = api.getCharityHome()

    /** Tells the server the order [orderId] was picked up (redeemed) the way [method] names. */
    suspend fun redeemOrder(orderId: String): Result<RedeemResponse> = api.redeemOrder(orderId, RedeemOrderRequest())

    /** The user's active orders. */
    suspend fun activeOrders() = api.getActiveOrders(com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest())
}
