/*
 * Calls the composable helpers in ScreenHelpers inside Robolectric ComponentActivity hosts and
 * reads the result through text and semantics nodes. Each helper is called with currentComposer
 * and its trailing integer arguments passed explicitly. The tests check that the order card shows
 * its texts and hands the order on when tapped, and that a flash sale card's countdown stops
 * scheduling work once the card leaves composition. They also check that the message text, map
 * overlay, bottom sheet and page scaffold show what they are given and send clicks to their
 * callbacks. Compose draws on later main-looper passes, so every check waits with waitUntil.
 */
package app.ui.helpers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.MutableStateFlow
import mapoverlay.MapOverlayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import pages.PageViewModel
import sheetstyle.SheetStyle
import testing.nodes
import testing.texts
import testing.waitUntil

/** The compiled screen pieces draw with the values they are given, and their clicks reach their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ScreenPiecesTest {
    @Test
    fun theOrderCardShowsItsStatesLabelPickupLineAndBannerAndATapHandsTheOrderOn() {
        val opened = mutableListOf<Order>()
        val order = Order(orderId = "1", state = OrderState.ACTIVE, storeName = "Corner Bakery")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { ScreenHelpers.orderCard(null, order, { opened += it }, currentComposer, 0, 1) }
        // The card writes them while composing: the status label and the banner, and the pickup line.
        waitUntil({ texts(activity) }) { texts(activity).count { it == "Text 05bb" } == 2 && texts(activity).any { it.startsWith("Text 060f") } }
        // Tapping the store name passes this same order to the card's callback.
        click(activity, "Corner Bakery")
        assertEquals(listOf(order), opened)
        // Destroying the activity and then idling the looper runs its teardown before the test
        // ends.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFlashSaleCardsCountdownRunsOnceAndEndsWhenTheCardGoes() {
        // Sets the end one hour ahead, in a pattern with an ISO-8601 offset, and uses it as both
        // ends of the pickup interval.
        val end = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", java.util.Locale.US).format(System.currentTimeMillis() + 3_600_000)
        val order = Order(orderId = "2", state = OrderState.ACTIVE, orderType = com.app.tgtg.model.remote.order.OrderType.FLASH_SALES,
            storeName = "Corner Bakery", pickupInterval = com.app.tgtg.model.remote.item.PickupInterval(end, end))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScreenHelpers.orderCard(null, order, {}, currentComposer, 0, 1) }
        waitUntil({ texts(activity) }) { texts(activity).any { it.startsWith("Text 02cb 0:5") } }
        // Replacing the content with an empty composable takes the card out of composition.
        activity.setContent { }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Two seconds after the card is removed, nothing is scheduled on the main looper, so the
        // countdown's ticking ended with the card.
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun theOtherPiecesDrawTheirValuesAndClicksReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val controllers = mutableListOf<ActivityController<ComponentActivity>>()
        // Builds one activity per piece and records its controller, so that every host can be
        // destroyed at the end.
        fun screen(content: @Composable () -> Unit) = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            .also { controllers += it }.get().apply { setContent(content = content) }
        // The page view model exposes a StateFlow whose value the scaffold is expected to show.
        val page = object : PageViewModel { override val state = MutableStateFlow("Page state") }
        val overlay = object : MapOverlayViewModel { override fun currentState() = "Overlay state" }
        val bar = screen {
            Column {
                ScreenHelpers.messageText(null, 3, currentComposer, 0, 1)
                ScreenHelpers.mapOverlay(overlay, currentComposer, 0)
            }
        }
        screen {
            ScreenHelpers.bottomSheetDialog(null, SheetStyle(Color.Yellow.value.toLong(), 2131231118, Color.Black.value.toLong()),
                { calls += "sheetDismiss" }, { calls += "cta:$it" }, currentComposer, 0, 1)
        }
        val pageHost = screen { ScreenHelpers.pageScaffold(null, null, page, currentComposer, 0, 3) }

        // The number passed to messageText is drawn as the text "3", next to the overlay's
        // currentState().
        waitUntil({ texts(bar) }) { texts(bar).containsAll(listOf("3", "Overlay state")) }

        // This is a lambda because the sheet's dialog may not exist yet; each call looks up the
        // latest dialog again.
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView }
        waitUntil({ texts(dialog()) }) { "Send" in texts(dialog()) }
        // Types "Thanks" through the first node that has a SetText action, without going through a
        // keyboard.
        nodes(dialog()).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Thanks"))
        waitUntil { true }
        // Send reports the typed text to the CTA callback, recorded as "cta:Thanks".
        click(dialog()!!, "Send")
        // The first clickable node in the dialog then fires the dismiss callback.
        nodes(dialog()).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil({ texts(pageHost) }) { "Page state" in texts(pageHost) }
        // The scaffold's first clickable node finishes its activity, as the check below confirms.
        nodes(pageHost.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ calls }) { calls.size == 2 }
        // The CTA is recorded before the dismiss, so each callback ran exactly once and in click
        // order.
        assertEquals(listOf("cta:Thanks", "sheetDismiss"), calls)
        assertTrue(pageHost.isFinishing)
        controllers.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(activity: ComponentActivity) = texts(activity.window.decorView)

    private fun click(activity: ComponentActivity, text: String) = click(activity.window.decorView, text)

    private fun click(root: android.view.View, text: String) {
        testing.click(root, text)
        waitUntil { true }
    }
}
