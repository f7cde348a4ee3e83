package orderstab

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.api.RemoteApiService
import app.database.PreferenceFiles
import app.ui.items.DateParser
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.click
import testing.nodes
import testing.signIn
import testing.texts
import testing.waitUntil

/** The main screen's orders tab: a card per active order of the stand-in, opening or cancelling it. */
@RunWith(RobolectricTestRunner::class)
class OrdersTabTest {
    /**
     * A new server and sign-in for each test, as JUnit makes a new instance for each test method.
     */
    private val backend = BackendStub()
    private val app = signIn(backend, loadUser = true)
    private val api: RemoteApiService = ApiClient.create(app) { backend.token }

    /** A card's first composition writes Compose state outside a composition: its notice runs before the next test. */
    @After
    fun close() {
        shadowOf(Looper.getMainLooper()).idle()
        backend.close()
    }

    @Test
    fun theOrdersTabShowsACardPerActiveOrderThatOpensTheOrderOrCancelsIt() {
        // The order is made through the app's client with the signed-in token. Its id is taken
        // from the answer because the server numbers orders by how many it already holds.
        val first = runBlocking { api.createOrder("2001", CreateOrderRequest(1)).getOrThrow().order!!.orderId }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The orders are loaded as the tab loads them before it first draws, so the first drawing shows the card.
        runBlocking { main.viewModel.refreshOrders() }
        main.findViewById<View>(R.id.tabOrders).performClick()
        val root = main.window.decorView
        waitUntil({ texts(root) }) { "Corner Bakery - Harbour" in texts(root) }
        // the pickup window as the item screen writes it
        val window = DateParser.formatCollectTime(app, main.viewModel.activeOrders.value!!.single().pickupInterval!!, null, false)
        // The screen's texts are the failure message, to show what was drawn when the window text
        // is missing.
        assertTrue(texts(root).toString(), "Pick up $window" in texts(root))

        click(root, "Corner Bakery - Harbour")
        // Each call takes the next started activity from the queue, so the checks below must
        // follow the order of the clicks.
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(333, opened.requestCode)
        assertEquals(SurpriseBagOrderActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(first, opened.intent.getStringExtra("ORDERID"))
        // Only the extra is checked here, not the screen it starts.
        click(root, "Swipe to collect")
        assertTrue(shadowOf(main).nextStartedActivityForResult.intent.getBooleanExtra("autoShowRedeemerView", false))

        click(root, "Cancel order")
        // Awaited before the server's state is read, so the check follows the app's own update of
        // its list.
        waitUntil({ main.viewModel.activeOrders.value }) { main.viewModel.activeOrders.value!!.isEmpty() }
        assertEquals("CANCELLED", backend.orderState(first))
    }
}
