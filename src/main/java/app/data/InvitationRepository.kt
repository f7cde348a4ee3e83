package app.data

import app.api.RemoteApiService
import app.orders.OrderRepository
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import okhttp3.ResponseBody

/** Invitations to collect someone else's order, and the orders they lead to. */
class InvitationRepository(private val api: RemoteApiService, private val orderRepository: OrderRepository) {
    suspend fun acceptInvitation(externalId: String): Result<Invitation> = api.acceptInvitation(externalId)

    /** Hands the invitation [invitationId] back (regrets it); the result is the invitation as it is now. */
    suspend fun fetchInvitation(invitationId: String): Result<Invitation> = api.regretInvitation(invitationId)

    /** The order an accepted invitation [invitationId] gives access to. */
    suspend fun fetchOrder(invitationId: String): Result<Order> =
        api.getInvitationOrder(invitationId).mapCatching { it.order ?: throw NoSuchElementException("no order for $invitationId") }

    /** Tells the server the order [orderId] was not collected. */
    suspend fun fetchOrderInvitation(orderId: String): Result<ResponseBody> = api.markOrderNotCollected(orderId)

    suspend fun getInvitationFromDeeplink(externalId: String): Result<InvitationFromDeeplinkResponse> =
        api.getInvitationFromDeeplink(externalId)

    /** The order [orderId] from the server; the database has no order query, so [localOnly] is not served. */
    suspend fun getOrder(orderId: String, localOnly: Boolean = false): Result<Order> =
        if (localOnly) Result.failure(UnsupportedOperationException("orders are not read from the database"))
        else orderRepository.fetchOrder(orderId)
}
