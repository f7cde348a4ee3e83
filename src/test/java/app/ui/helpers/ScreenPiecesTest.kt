package app.ui.helpers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.SpecificationLine
import com.app.tgtg.model.remote.user.requests.UserGender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.nodes
import testing.waitUntil

/** The compiled screen pieces draw with the values they are given, and their clicks reach their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ScreenPiecesTest {
    @Test
    fun piecesDrawTheirValuesAndClicksReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val spec = PriceSpecification(total = Price("EUR", 2, 500)).apply {
            specificationLines = listOf(SpecificationLine("Bag", Price("EUR", 2, 500)),
                SpecificationLine(null, Price("EUR", 2, 100)))
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            Column {
                ScreenHelpers.actionButton(null, "Go on", { calls += "action" }, currentComposer, 0, 1)
                ScreenHelpers.choiceButton(null, true, { calls += "choice" }, currentComposer, 0, 1)
                ScreenHelpers.iconTextButton(R.string.t21a_nav_secondary, { calls += "iconText" }, currentComposer, 0)
                ScreenHelpers.priceBreakdown(spec, currentComposer, 0)
                ScreenHelpers.genderSelector({ calls += "gender:$it" }, { calls += "track:$it" }, currentComposer, 0)
            }
        }
        waitUntil({ texts(activity) }) { texts(activity).containsAll(listOf("Go on", "More", "Bag", "Text 0155", label(activity))) }
        // The line without a display value is left out; the total row follows the lines.
        assertEquals(1, texts(activity).count { it == "Text 0155" })
        for (text in listOf("Go on", "Text 03b7", "More", label(activity), "Skip")) {
            click(activity, text)
        }
        waitUntil({ calls }) { calls.size == 6 }
        assertEquals(listOf("action", "choice", "iconText", "track:MALE", "gender:MALE", "track:SKIP"), calls)
        // The clicks' state writes are handed on before the test ends, or later Compose tests stop recomposing.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOrderCardShowsItsStatesLabelPickupLineAndBannerAndATapHandsTheOrderOn() {
        val opened = mutableListOf<Order>()
        val order = Order(orderId = "1", state = OrderState.ACTIVE, storeName = "Corner Bakery")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { ScreenHelpers.orderCard(null, order, { opened += it }, currentComposer, 0, 1) }
        // The card writes them while composing: the status label and the banner, and the pickup line.
        waitUntil({ texts(activity) }) { texts(activity).count { it == "Text 05bb" } == 2 && texts(activity).any { it.startsWith("Text 060f") } }
        click(activity, "Corner Bakery")
        assertEquals(listOf(order), opened)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun label(activity: ComponentActivity) = activity.getString(UserGender.MALE.res)

    private fun texts(activity: ComponentActivity) =
        nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(activity: ComponentActivity, text: String) {
        val node: SemanticsNode = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { true }
    }
}
