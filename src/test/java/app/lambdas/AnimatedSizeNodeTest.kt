/*
 * Puts an AnimatedSizeNode on a tagged Box whose child size is held in Compose state, grows the
 * child from 10 dp to 50 dp, and expects the box to reach the new size. The node's listener must
 * report exactly one (from, to) change. Sizes are read from semantics nodes under the decor view
 * and compared in pixels from the display density.
 */
package app.lambdas

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.nodes
import testing.waitUntil

/** The size animation node follows its content to a new size and reports the finished change (from, to). */
@RunWith(RobolectricTestRunner::class)
class AnimatedSizeNodeTest {
    /**
     * update does nothing, so a node keeps the listener it was created with; data-class equality
     * compares that listener.
     */
    private data class SizeAnimation(val listener: (Any?, Any?) -> Any?) : ModifierNodeElement<AnimatedSizeNode>() {
        override fun create() = AnimatedSizeNode(tween(400), listener)
        override fun update(node: AnimatedSizeNode) = Unit
    }

    @Test
    fun aBiggerChildIsReachedAndTheChangeReported() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val side = mutableStateOf(10.dp)
        // The listener's calls are stored here as (from, to) pairs.
        val finished = mutableListOf<Pair<Any?, Any?>>()
        activity.setContent {
            Box(Modifier.testTag("box").then(SizeAnimation { from, to -> finished.add(from to to) })) {
                Box(Modifier.size(side.value))
            }
        }
        // The lookup is a lambda because the semantics tree changes; it yields null until the
        // tagged box is composed.
        val box = { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "box" } }
        // toInt truncates; at density 2.0, px(10) is 20.
        val px = { d: Int -> (d * activity.resources.displayMetrics.density).toInt() }
        // The test waits for the first layout at 10 dp, so the animation starts from a settled
        // size.
        waitUntil({ box()?.size }) { box()?.size == IntSize(px(10), px(10)) }

        // Writing the state recomposes the child at 50 dp and starts the size change.
        side.value = 50.dp
        waitUntil({ box()?.size to finished }) { finished.isNotEmpty() }
        assertEquals(IntSize(px(50), px(50)), box()!!.size)
        // single() also fails if the listener reported more than one change.
        assertEquals(IntSize(px(10), px(10)) to IntSize(px(50), px(50)), finished.single())
    }
}
