package app.data

import app.api.RemoteApiService
import app.orders.OrderRepository
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import app.network.ApiException
import okhttp3.ResponseBody

/** Invitations to collect someone else's order, and the orders they lead to. */
class InvitationRepository(private val api: RemoteApiService, private val orderRepository: OrderRepository) {
    /**
     * asApiError rethrows the failure as ApiException.from(it) inside recoverCatching, so the
     * caller still gets a failed Result and nothing is thrown. fetchInvitation and
     * fetchOrderInvitation pass the API's failure on unwrapped.
     */
    suspend fun acceptInvitation(externalId: String): Result<Invitation> = api.acceptInvitation(externalId).asApiError()

    /** Hands the invitation [invitationId] back (regrets it); the result is the invitation as it is now. */
    suspend fun fetchInvitation(invitationId: String): Result<Invitation> = api.regretInvitation(invitationId)

    /** The order an accepted invitation [invitationId] gives access to. */
    suspend fun fetchOrder(invitationId: String): Result<Order> =
        api.getInvitationOrder(invitationId).asApiError().mapCatching { it.order ?: throw NoSuchElementException("no order for $invitationId") }

    /** Tells the server the order [orderId] was not collected. */
    suspend fun fetchOrderInvitation(orderId: String): Result<ResponseBody> = api.markOrderNotCollected(orderId)

    /**
     * Resolves a deeplink's external id to its invitation, with failures wrapped as ApiException.
     */
    suspend fun getInvitationFromDeeplink(externalId: String): Result<InvitationFromDeeplinkResponse> =
        api.getInvitationFromDeeplink(externalId).asApiError()

    /** The order [orderId] from the server; the database has no order query, so [localOnly] is not served. */
    suspend fun getOrder(orderId: String, localOnly: Boolean = false): Result<Order> =
        if (localOnly) Result.failure(UnsupportedOperationException("orders are not read from the database"))
        else orderRepository.fetchOrder(orderId)

    /** The owner takes the invitation [invitationId] back: it can no longer be accepted or collected. */
    suspend fun disableInvitation(invitationId: String): Result<Invitation> = api.disableInvitation(invitationId).asApiError()

    /** An invitation to collect the order [orderId] (a new one, or the disabled one enabled again). */
    suspend fun createInvitation(orderId: String): Result<Invitation> = api.createOrEnableInvitation(orderId).asApiError()

    /** The invitation of the order [orderId]. */
    suspend fun getInvitation(orderId: String): Result<Invitation> = api.getInvitation(orderId).asApiError()

    /** A failure answered by the server as an [ApiException] with its error code. */
    private fun <T> Result<T>.asApiError(): Result<T> = recoverCatching { throw ApiException.from(it) }
}
