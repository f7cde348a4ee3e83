/*
 * Composes OrderCard alone in a bare ComponentActivity for variants of one order and reads the
 * texts its semantics nodes expose. It checks which parts each order state, type, collector or
 * invitation shows. The stamp count is passed in through a mutable state, and business mode
 * through the settings preferences. After each test the main looper is idled, so Compose work
 * queued by the cards runs before the backend closes.
 */
package orderstab

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.api.RemoteApiService
import app.database.PreferenceFiles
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
import ordercard.OrderCard
import stubs.backend.BackendStub
import testing.click
import testing.nodes
import testing.signIn
import testing.texts
import testing.waitUntil

/** An order's card: its parts by its order's state, the loyalty stamps. */
@RunWith(RobolectricTestRunner::class)
class OrderCardsTest {
    private val backend = BackendStub()
    private val app = signIn(backend, loadUser = true)
    private val api: RemoteApiService = ApiClient.create(app) { backend.token }

    /** A card's first composition writes Compose state outside a composition: its notice runs before the next test. */
    @After
    fun close() {
        shadowOf(Looper.getMainLooper()).idle()
        backend.close()
    }

    /** A card of [order] alone on a screen, its stamp count in [stamps]. */
    private fun card(order: Order, stamps: Any? = 3): View {
        // Each call builds a new activity, so cards within one test never share a screen or state.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = mutableStateOf(stamps)
        activity.setContent { OrderCard(null, true, order, {}, {}, null, state, currentComposer, 0, 0) }
        val root = activity.window.decorView
        // Every variant shows the store name, so its appearance marks that the card has composed.
        waitUntil({ texts(root) }) { "Corner Bakery" in texts(root) }
        return root
    }

    /**
     * Each check copies this order and changes one field, so differences in the texts come from
     * that field alone.
     */
    private val bag = Order(orderId = "9401", storeName = "Corner Bakery", itemName = "Bakery surprise bag")

    @Test
    fun aCardShowsWhatItsOrderStateAllows() {
        // An active order offers collect and cancel but shows no stamps line.
        val active = texts(card(bag))
        assertTrue("Swipe to collect" in active && "Cancel order" in active)
        assertFalse(active.any { it.endsWith("stamps") })

        val collected = texts(card(bag.copy(state = OrderState.REDEEMED)))
        // The default stamp count of 3 shows as "3 of 9 stamps" once the order is redeemed.
        assertTrue("3 of 9 stamps" in collected)
        assertFalse("Swipe to collect" in collected || "Cancel order" in collected)

        val cancelled = texts(card(bag.copy(state = OrderState.CANCELLED)))
        assertTrue("State: CANCELLED" in cancelled)
        assertFalse("Swipe to collect" in cancelled || cancelled.any { it.endsWith("stamps") })

        // A friend's bag is collected, not cancelled, by its collector; a shared bag tells so and shares again.
        val collecting = texts(card(bag.copy(redeemingUserId = "1")))
        assertTrue("Swipe to collect" in collecting && "Cancel order" !in collecting)
        val shared = texts(card(bag.copy(invitationId = "9402")))
        assertTrue("Shared with a friend" in shared && "Share the code again" in shared)

        // The charity card is its header with the collect button alone.
        val charity = texts(card(bag.copy(orderType = OrderType.CHARITY)))
        assertTrue("Swipe to collect" in charity && "Cancel order" !in charity)
    }

    @Test
    fun theStampsCountUpToNineAndNoneShowInBusinessMode() {
        // A count of 12 is capped at nine, giving nine stars and "9 of 9 stamps".
        assertEquals(9, texts(card(bag.copy(state = OrderState.REDEEMED), 12)).count { it == "★" })
        assertTrue("9 of 9 stamps" in texts(card(bag.copy(state = OrderState.REDEEMED), 12)))

        // Committed before the card composes, so this redeemed card is drawn in business mode and
        // drops its stamps line.
        PreferenceFiles.settings.edit().putBoolean("isBusinessMode", true).commit()
        assertFalse(texts(card(bag.copy(state = OrderState.REDEEMED))).any { it.endsWith("stamps") })
    }
}
