package app.orders

import app.api.RemoteApiService
import com.app.tgtg.model.remote.order.Order

class OrderRepository(private val api: RemoteApiService) {
    /** Fetches the order's current state from the server. */
    suspend fun getOrder(orderId: String): Result<Order> = api.getOrder(orderId).map { it.order }
}
