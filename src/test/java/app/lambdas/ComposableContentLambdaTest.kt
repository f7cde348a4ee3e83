/*
 * Composes three ComposableContentLambda kinds in one Column on a bare ComponentActivity, each
 * made composable through ComposeBridge. These are an animated content body keyed on a state, a
 * visibility body driven by a MutableTransitionState, and an order card with cancel and collect
 * callbacks. It waits for their texts in the semantics tree, then fires OnClick actions picked by
 * text prefix and checks that each reached its callback in click order.
 */
package app.lambdas

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.model.remote.order.Order
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import runtime.ComposeBridge
import testing.nodes
import testing.waitUntil

/** ComposableContentLambda's kinds composed with their values (nothing in the app shows them), clicks reaching their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ComposableContentLambdaTest {
    /**
     * The cast checks only that the object is a Function2; the Composer and Int argument types go
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun body(lambda: ComposableContentLambda) = ComposeBridge.composable(lambda as Function2<Composer, Int, Unit>)

    /**
     * All Text values of a node are joined with ", "; a node without text gives "".
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    /**
     * first throws when no clickable node starts with the text, and the !! throws on a null
     * action.
     */
    private fun click(nodes: List<SemanticsNode>, text: String) =
        nodes.first { text(it).startsWith(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theAnimatedContentTheVisibilityAndTheCardsDrawAndTakeTheirClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val order = Order(storeName = "Corner bakery", itemName = "Bread box")
        // The body reads the target state as its second argument and the composer as its third.
        val shown = { _: Any?, state: Any?, composer: Any?, _: Any? -> ComposeBridge.call(composer as Composer, 2) { Text("State $state") } }
        val visible = { _: Any?, composer: Any?, _: Any? -> ComposeBridge.call(composer as Composer, 3) { Text("Visible part") } }
        // New content fades in while the old fades out.
        val spec = { _: AnimatedContentTransitionScope<*> -> fadeIn() togetherWith fadeOut() }
        activity.setContent {
            Column {
                body(ComposableContentLambda("ready", Modifier, spec, Alignment.TopStart, "state", { key: Any? -> key }, shown, 0, 0))()
                // The transition state starts at true, so the part is visible in the first frame.
                body(ComposableContentLambda(this, MutableTransitionState<Any?>(true), Modifier, fadeIn(), fadeOut(), "part", visible, 0, 0))()
                // The first callback records "cancel" and the second "collect"; the list below
                // follows the clicks, not this argument order.
                body(ComposableContentLambda(null, true, order, { clicks += "cancel" }, { clicks += "collect" }, null, mutableStateOf<Any?>(3), 0, 0, 2))()
            }
        }
        val screen = { nodes(activity.window.decorView) }
        val texts = { screen().map(::text) }
        // The test waits until all four strings appear anywhere in the tree.
        waitUntil({ texts() }) { listOf("State ready", "Visible part", "Corner bakery", "Cancel order").all { it in texts() } }

        // This is a prefix match, so a label that continues past this text still matches.
        click(screen(), "Swipe to collect")
        click(screen(), "Cancel order")
        assertEquals(listOf("collect", "cancel"), clicks)
    }
}
