/*
 * Exercises FlashSalesItemActivity under Robolectric with a BackendStub, opening it by the itemId
 * extra for sale 2101, which is running, or 2102, which has ended. Compose content is inspected
 * through semantics nodes. button finds a node that has both an OnClick action and the wanted
 * text, and click invokes that action directly instead of sending a touch. The reservation test
 * goes from the countdown through the CHECKOUT PaymentSheetFragment to an ACTIVE order at the
 * backend. Other tests cover the ended sale, the favourite toggle, the fixed font scale and the
 * store details. Every controller built is recorded so that teardown can destroy it before the
 * stub closes.
 */
package com.app.tgtg.activities.flashsales.item

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.AnalyticsLogger
import app.checkout.PaymentSheetFragment
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.storeview.StoreViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts

/** The flash sale item screen over the backend stand-in, opened by item id as the favourites list opens it. */
@RunWith(RobolectricTestRunner::class)
class FlashSalesItemActivityTest {
    private val backend = BackendStub()
    /**
     * Holds each controller that open builds, so close can take every one of them through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<FlashSalesItemActivity>>()

    /** The screen goes, and its countdown with it, before the next test's screen starts. */
    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        // Runs two seconds of main-looper time so that work posted by the destroyed screens drains
        // before the stub closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        backend.close()
    }

    private fun open(itemId: String): FlashSalesItemActivity {
        val app = signIn(backend)
        // The item id is passed only as the itemId extra, the same key the favourites list sends.
        val intent = Intent(app, FlashSalesItemActivity::class.java).putExtra("itemId", itemId)
        return Robolectric.buildActivity(FlashSalesItemActivity::class.java, intent).also { screens += it }.setup().get()
    }

    /** The button (enabled or not) showing [text]. */
    private fun button(view: View?, text: String) = nodes(view).first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /**
     * first throws when no clickable node shows the text, and action!! fails if the OnClick action
     * carries no lambda.
     */
    private fun click(view: View?, text: String) = button(view, text).config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aFlashSaleShowsItsCountdownAndReservesThroughTheCheckoutSheet() {
        val screen = open("2101")
        val root = screen.window.decorView
        // the sale ends 90 minutes after the stand-in started: the countdown runs from about 1:30:00
        waitUntil({ texts(root) }) { texts(root).any { Regex("1:(29|30):\\d\\d").matches(it) } }
        // texts is passed as the failure message, so a failure shows what was on screen.
        assertTrue(texts(root).toString(), "Harbour Sushi" in texts(root) && "Today's sushi at closing time" in texts(root))

        // the compiled choice button, its label a pinned string
        click(root, "Text 03b7")
        // A lambda rather than a value, because the fragment has to be looked up again on every
        // poll until it has been added under the CHECKOUT tag.
        val sheet = { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as? PaymentSheetFragment }
        waitUntil({ texts(sheet()?.view) }) { "Continue" in texts(sheet()?.view) }
        val checkout = sheet()!!
        click(checkout.view, "Continue")
        // Waits for both a selected payment method in the view model and the card and Reserve
        // texts in the sheet's composition.
        waitUntil({ texts(checkout.view) }) { checkout.viewModel.selectedPaymentMethod.value != null && texts(checkout.view).containsAll(listOf("card-7001", "Reserve")) }
        // A click the sheet takes before its choice reached its composition is lost: Reserve again while no order came.
        var steps = 0
        // Each poll either finds EmbeddedPaymentFragment and stops, or yields false. While no
        // order id exists, it clicks Reserve when steps is 0, 50, 100 and so on, so retries are
        // spaced out rather than sent on every poll.
        waitUntil {
            screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") != null ||
                false.also { if (checkout.viewModel.getOrderId() == null && steps++ % 50 == 0) click(checkout.view, "Reserve") }
        }

        // the order is reserved, unpaid, and handed on to the payment screen
        assertEquals("ACTIVE", backend.orderState(checkout.viewModel.getOrderId()!!))
        // After one reservation, the stub reports 3 of item 2101 left.
        assertEquals(3, backend.itemsAvailable("2101"))
    }

    @Test
    fun anEndedSaleCannotBeReserved() {
        val screen = open("2102")
        val root = screen.window.decorView
        waitUntil({ texts(root) }) { "Pizzas from the lunch rush" in texts(root) }
        // The button is still present but carries Disabled in its semantics; the wait covers the
        // time until the ended state is bound.
        waitUntil { button(root, "Text 02d1").config.contains(SemanticsProperties.Disabled) }
        // No countdown-shaped text is shown, neither 1:29:59 nor 0:05.
        assertTrue(texts(root).none { Regex("\\d+:\\d\\d(:\\d\\d)?").matches(it) })
    }

    @Test
    fun theFavouriteButtonTakesTheSaleOutOfTheFavourites() {
        val root = open("2101").window.decorView
        waitUntil({ texts(root) }) { "Harbour Sushi" in texts(root) }
        // the card's icon buttons, back and then the favourite, carry no text
        val favourite = { nodes(root).filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }[1] }
        // The node is looked up again before each invocation, because recomposition after the
        // first toggle can replace it. Index 1 is the second clickable node without text. The
        // first invocation removes 2101 and the second adds it back.
        favourite().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ backend.favoriteIds() }) { "2101" !in backend.favoriteIds() }
        favourite().config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ backend.favoriteIds() }) { "2101" in backend.favoriteIds() }
    }

    @Test
    fun theFontScaleStaysAtOneWhateverTheSystemSetting() {
        RuntimeEnvironment.setFontScale(1.5f)
        // The scale is set before open builds the activity, so reading 1.0 shows that the screen
        // overrides the system value.
        assertEquals(1.0f, open("2101").resources.configuration.fontScale)
        // only on this screen: the app keeps the system's
        assertEquals(1.5f, RuntimeEnvironment.getApplication().resources.configuration.fontScale)
    }

    @Test
    fun theStoreDetailsOpenTheStoreWhoseAddressMapAndWebsiteOpenOutside() {
        val screen = open("2101")
        val root = screen.window.decorView
        waitUntil({ texts(root) }) { "Quay 9" in texts(root) }
        click(root, "Quay 9")
        // Robolectric only records the start, so StoreViewActivity is built here from the recorded
        // intent.
        val store = Robolectric.buildActivity(StoreViewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Harbour Sushi", store.findViewById<TextView>(R.id.toolbarText).text.toString())

        // A single geo intent is expected for both the address tap and the map tap, so both must
        // send the same data string.
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=56.15, 10.22"))
        // Gives the geo intent an activity that resolves it in the shadow package manager, so code
        // that checks for a handler finds one.
        shadowOf(store.packageManager).addResolveInfoForIntent(maps, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "Maps" } })
        store.findViewById<View>(R.id.storeAddress).performClick()
        assertEquals(maps.dataString, shadowOf(store).nextStartedActivity.dataString)
        store.findViewById<View>(R.id.storeMap).performClick()
        assertEquals(maps.dataString, shadowOf(store).nextStartedActivity.dataString)
        store.findViewById<View>(R.id.storeWebsite).performClick()
        assertEquals("https://sushi.example.com", shadowOf(store).nextStartedActivity.dataString)
        // Only the address and map taps log ACTION_FIND_STORE; the website tap adds no third
        // entry, so exactly two METHOD values remain, in tap order.
        val found = ((RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events
            .filter { it.name == "ACTION_FIND_STORE" }.map { it.params["METHOD"] }
        assertEquals(listOf("Store_Address", "Map"), found)
    }
}
