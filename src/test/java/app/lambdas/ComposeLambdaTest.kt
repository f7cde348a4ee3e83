/*
 * Covers ComposeLambda kinds by number. Kinds that draw UI are made composable through
 * ComposeBridge, composed in a Column on a bare ComponentActivity, read back as semantics texts,
 * and clicked through their OnClick actions. Kinds that draw nothing are invoked directly with two
 * arguments. Each test names the kinds it uses: 24, 23, 12 and 22; then 10, 11 and 15; then 1, 3,
 * 14 and 13.
 */
package app.lambdas

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import com.app.tgtg.R
import content.ComposeContent
import host.ComposeHost
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runtime.ComposeBridge
import sheet.ItemSheet
import state.SheetUiState
import tab.TabItem
import testing.nodes
import testing.waitUntil

/** ComposeLambda's bodies that nothing in the app shows, composed with their values in a plain activity, clicks reaching their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaTest {
    /**
     * Each call builds a new ComposeLambda of the kind with its target and casts it to the
     * composable function shape ComposeBridge takes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun body(kind: Int, target: Any?) = ComposeBridge.composable(ComposeLambda(kind, target) as Function2<Composer, Int, Unit>)

    /** Composes [kind]'s body into the [T] fragment of [fragments] once that fragment has its view. */
    private fun texts(nodes: List<SemanticsNode>) = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /**
     * Unlike a prefix match, the text must equal a node's joined text exactly; idling afterwards
     * runs what the click posted before any assertion.
     */
    private fun click(nodes: List<SemanticsNode>, text: String) {
        nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tagsTitleAndSheetDrawAndTakeTheirClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The item carries one tag, so its label should appear once.
        val item = ManufacturerItem(information = ItemInformation(itemId = "9702"), itemTags = listOf(ItemTagInfo("LAST", "Last one")))
        var dismissed = false
        // dismiss only sets the local flag, which lets the button click be observed.
        val sheet = object : ItemSheet {
            override val uiState: State<SheetUiState> = mutableStateOf(SheetUiState("Sold out", "Try tomorrow", "Got it"))
            override fun dismiss() { dismissed = true }
        }
        activity.setContent {
            Column {
                body(24, ItemMnuV2(item))()
                // Kind 23 gets a copy without tags, so the single "Last one" counted below comes
                // from kind 24 alone.
                body(23, item.copy(itemTags = emptyList()))()
                // The expected "Back" is this string resource resolved by the tab's body.
                body(12, TabItem(R.string.t21c_back))()
                body(22, sheet)()
            }
        }
        val screen = { nodes(activity.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Last one", "Back", "Sold out", "Try tomorrow", "Got it")) }
        assertEquals(1, texts(screen()).count { it == "Last one" })

        // "Got it" is the third value of the sheet's state, drawn as its button.
        click(screen(), "Got it")
        assertTrue(dismissed)
    }

    @Test
    fun contentSnackbarAndHostKindsDrawAndTheSnackbarsActionIsTaken() {
        var undone = 0
        // The controller is kept so the activity can be destroyed at the end.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val snackbar = object : SnackbarData {
            override val visuals = object : SnackbarVisuals {
                override val message = "Saved"
                override val actionLabel = "Undo"
                override val withDismissAction = false
                override val duration = SnackbarDuration.Short
            }
            // Each performAction adds one to undone, so the 1 below means exactly one run.
            override fun performAction() { undone++ }
            override fun dismiss() {}
        }
        activity.setContent {
            Column {
                // The content lambda ignores its second argument and draws through the composer it
                // is given.
                body(10, ComposeContent { c, _ -> ComposeBridge.call(c, 10) { Text("Content") } })()
                body(11, snackbar)()
                body(15, ComposeHost { c, _ -> ComposeBridge.call(c, 15) { Text("Hosted") } })()
            }
        }
        val screen = { nodes(activity.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Content", "Saved", "Undo", "Hosted")) }
        click(screen(), "Undo")
        assertEquals(1, undone)
        // Destroying disposes the compositions; idling runs the cleanup they post.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun itsPlainKindsAlignSetAFloatAndRunOnResume() {
        // For IntSize(10, 40), kind 1 gives x 0 and y 20, which is half the given height.
        assertEquals(IntOffset(0, 20), ComposeLambda(1, Alignment.CenterVertically).invoke(IntSize(10, 40), LayoutDirection.Ltr))
        // For IntSize(45, 8), kind 3 gives x 45, the full width, and y 0.
        assertEquals(IntOffset(45, 0), ComposeLambda(3, Alignment.End).invoke(IntSize(45, 8), LayoutDirection.Ltr))

        val progress = mutableFloatStateOf(0f)
        // Kind 14 writes its first argument into the float state; the second is not needed here.
        ComposeLambda(14, progress).invoke(0.75f, null)
        assertEquals(0.75f, progress.floatValue)

        var resumed = 0
        val onResume = ComposeLambda(13, d5.d_2 { resumed++ })
        // An ON_PAUSE event does not run the callback; only the ON_RESUME that follows does, so
        // the count ends at 1.
        onResume.invoke(null, Lifecycle.Event.ON_PAUSE)
        onResume.invoke(null, Lifecycle.Event.ON_RESUME)
        assertEquals(1, resumed)
        // The float state was written outside a composition: its write notice runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
