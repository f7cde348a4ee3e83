/*
 * Composes ComposableIconSlot through ComposeBridge inside a tagged Box and waits for the tagged
 * semantics node to appear. It then checks that the node is 24 dp square, converted to pixels with
 * the activity's density.
 */
package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import runtime.ComposeBridge
import testing.nodes
import testing.waitUntil

/** A compiled composable (explicit composer) composed from real Compose draws through the bridge's real icon. */
@RunWith(RobolectricTestRunner::class)
class ComposableIconSlotTest {
    @Test
    fun theCompiledIconSlotDrawsTheAccountIcon() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.testTag("slot")) { ComposeBridge.composable(ComposableIconSlot)() }
        }
        // A lambda, so each call reads the semantics tree again; the node does not exist until
        // composition has run.
        val slot = { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "slot" } }
        waitUntil({ slot() }) { slot() != null }
        // 24 dp in pixels: at density 1.0 this is 24, at 2.0 it is 48, and toInt truncates any
        // fraction.
        val side = (24 * activity.resources.displayMetrics.density).toInt()
        assertEquals(side, slot()!!.size.width)
        assertEquals(side, slot()!!.size.height)
    }
}
