/*
 * Calls the Retrofit service that ApiClient.create builds against a running BackendStub. The
 * stub's base URL is written to the environment preferences before the client is created, and the
 * token comes from a lambda. Each call returns a Result: getOrThrow surfaces failures in the
 * success tests, and the last test reads HttpException codes out of failed results. Item 2001 is
 * shared by the tests, so any test that changes it reads it back to check.
 */
package network

import android.content.Context
import app.api.RemoteApiService
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val backend = BackendStub()
    /**
     * The base URL has to be in the environment preferences before create runs, so this
     * initializer sits above api; commit writes it synchronously.
     */
    private val context = RuntimeEnvironment.getApplication().apply {
        getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, backend.baseUrl).commit()
    }
    /**
     * The token is read through a lambda, so a client whose lambda returns null acts as signed
     * out.
     */
    private val api: RemoteApiService = ApiClient.create(context) { backend.token }

    @After
    fun stop() = backend.close()

    /**
     * Unwraps the Result, so a failed fetch throws and fails the calling test with its HTTP error.
     */
    private suspend fun item(id: String) = api.getItem(id, ItemRequest(), null, null).getOrThrow() as Item

    @Test
    fun itemIsFetchedAndParsed() = runBlocking {
        val item = item("2001")
        assertEquals("Bakery surprise bag", item.information.name)
        assertEquals(399, item.information.displayPrice.minorUnits)
        assertEquals("Aarhus", item.store.storeLocation.address.city)
        assertEquals(3, item.itemsAvailable)
    }

    @Test
    fun favouriteIsSetAndReadBack() = runBlocking {
        // Each toggle is confirmed by fetching the item again, not by trusting the setFavorite
        // response.
        assertFalse(item("2001").favorite)
        api.setFavorite("2001", SetFavoriteRequest(isFavorite = true)).getOrThrow()
        assertTrue(item("2001").favorite)
        api.setFavorite("2001", SetFavoriteRequest(isFavorite = false)).getOrThrow()
        assertFalse(item("2001").favorite)
    }

    @Test
    fun orderIsCreatedListedAndCancelled() = runBlocking {
        // Two bags at 399 each give a total of 798 minor units, and availability drops from 3 to
        // 1.
        val created = api.createOrder("2001", CreateOrderRequest(2)).getOrThrow()
        assertEquals(CreateOrderResponse.CreateOrderState.SUCCESS, created.state)
        val order = created.order!!
        assertEquals(798, order.totalPrice.minorUnits)
        assertEquals(1, item("2001").itemsAvailable)
        val active = api.getActiveOrders(ListActiveOrdersRequest()).getOrThrow().orders
        assertEquals(listOf(order.orderId), active.map { it.orderId })
        assertEquals(OrderState.ACTIVE, active.single().state)

        // Cancelling returns the bags, so availability is back to 3; a second cancel reports
        // ALREADY_CANCELLED instead of failing.
        assertEquals(CancelOrderState.SUCCESS, api.cancelOrder(order.orderId, CancelOrderRequest()).getOrThrow().state)
        assertTrue(api.getActiveOrders(ListActiveOrdersRequest()).getOrThrow().orders.isEmpty())
        assertEquals(3, item("2001").itemsAvailable)
        assertEquals(CancelOrderState.ALREADY_CANCELLED, api.cancelOrder(order.orderId, CancelOrderRequest()).getOrThrow().state)
    }

    @Test
    fun failuresComeBackAsFailedResults() = runBlocking {
        // Item 2002 has nothing left, so ordering it fails with 409, which is returned inside the
        // Result rather than thrown.
        val soldOut = api.createOrder("2002", CreateOrderRequest(1)).exceptionOrNull() as HttpException
        assertEquals(409, soldOut.code())
        // A client whose token lambda gives null gets 401 from the stub for the same item.
        val signedOut = ApiClient.create(context) { null }.getItem("2001", ItemRequest(), null, null)
        assertEquals(401, (signedOut.exceptionOrNull() as HttpException).code())
    }
}
