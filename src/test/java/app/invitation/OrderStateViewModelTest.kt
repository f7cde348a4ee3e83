/*
 * Checks that OrderStateViewModel keeps polling its order until it is redeemed, and that
 * ObserveLoadingCoroutine calls its finish callback for an order id the server does not know or
 * for a missing id. Orders are created and redeemed on a BackendStub through the remote API, while
 * the view model reads through the signed-in app's OrderRepository.
 */
package app.invitation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import app.api.RemoteApiService
import app.orders.OrderRepository
import com.app.tgtg.TgtgApplication
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import testing.waitUntil
import testing.signIn

/** Waiting for an order to be redeemed: the order is asked for again every 5 s until the stand-in has it redeemed. */
@RunWith(RobolectricTestRunner::class)
class OrderStateViewModelTest {
    private val backend = BackendStub()
    /**
     * Property initializers run in text order, so the backend exists before signIn uses it, and
     * the app exists before the API client and repository are read.
     */
    private val app = signIn(backend)
    /**
     * The token is passed as a lambda over backend.token, so the client reads the backend's value
     * when it calls it.
     */
    private val api: RemoteApiService = ApiClient.create(app) { backend.token }
    /**
     * This is a getter, so it is evaluated on each access; the cast throws if the provider yields
     * another repository type.
     */
    private val orders get() = (app as TgtgApplication).appProviders.orderRepository.get() as OrderRepository

    @After
    fun close() = backend.close()

    @Test
    fun waitingEndsOnceTheOrderIsRedeemed() {
        // getOrThrow fails the test on an error result, and the !! fails it on a response with no
        // order.
        val orderId = runBlocking { api.createOrder("2001", CreateOrderRequest(1)).getOrThrow().order!!.orderId }
        val viewModel = OrderStateViewModel(orders, SavedStateHandle(mapOf(OrderStateActivity.ARG_ORDER_ID to orderId)))
        // Moving the paused main looper 6 s ahead lets one 5 s poll run, so the false below
        // follows a real answer for an unredeemed order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(viewModel.redeemedFlow.value)
        // The redeem goes straight to the server; the view model learns of it only through its
        // next poll.
        runBlocking { api.redeemOrder(orderId, RedeemOrderRequest()).getOrThrow() }
        waitUntil({ viewModel.redeemedFlow.value }) { viewModel.redeemedFlow.value }
    }

    @Test
    fun anOrderTheServerDoesNotKnowEndsTheWaitingScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // No order was ever created under this id.
        val viewModel = OrderStateViewModel(orders, SavedStateHandle(mapOf(OrderStateActivity.ARG_ORDER_ID to "9999")))
        val loading = mutableStateOf(false)
        // The trailing () invokes the constructed coroutine object inside the activity's
        // lifecycleScope; the last lambda is its finish callback.
        activity.lifecycleScope.launch { ObserveLoadingCoroutine(viewModel, loading, activity) { activity.finish() }() }
        waitUntil({ activity.isFinishing }) { activity.isFinishing }
    }

    @Test
    fun aScreenOpenedWithoutAnOrderIdEnds() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the view model tells of the missing id as it is made, before the screen collects
        val viewModel = OrderStateViewModel(orders, SavedStateHandle())
        activity.lifecycleScope.launch { ObserveLoadingCoroutine(viewModel, mutableStateOf(false), activity) { activity.finish() }() }
        waitUntil({ activity.isFinishing }) { activity.isFinishing }
    }
}
