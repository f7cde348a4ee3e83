/*
 * Tests a layout modifier that pads its child by 8 px on every side and answers minIntrinsicWidth
 * through IntrinsicLayoutUtils, handing it the same measuring code it uses for layout. A Box sized
 * with IntrinsicSize.Min wraps a 30 dp child carrying the modifier, so the parent's width reveals
 * the helper's result. The file-level suppression silences Kotlin's visibility errors, so
 * declarations not normally reachable from this package can be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import measure.DismissHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.nodes
import testing.waitUntil

/** A layout modifier whose min intrinsic width goes through IntrinsicLayoutUtils: an IntrinsicSize.Min parent sizes to it. */
@RunWith(RobolectricTestRunner::class)
class IntrinsicLayoutUtilsTest {
    /** 8 px of padding on each side; its min intrinsic width is measured by the helpers with its own measure block. */
    private class PaddingNode : androidx.compose.ui.Modifier.Node(), LayoutModifierNode {
        /**
         * Layout and the intrinsic query both go through pad, so they cannot disagree about the
         * padding.
         */
        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult = pad(this, measurable, constraints)

        /**
         * The helper calls the lambda with a scope, the child and constraints packed into a Long,
         * which constraints() turns back into Constraints.
         */
        override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
            IntrinsicLayoutUtils.minIntrinsicWidth({ scope, child, packed -> pad(scope, child, constraints(packed)) }, Scope(this), measurable, height)
    }

    /**
     * Every IntrinsicMeasureScope member is delegated to the wrapped scope; the class only adds
     * the DismissHandler type.
     */
    private class Scope(scope: IntrinsicMeasureScope) : DismissHandler, IntrinsicMeasureScope by scope

    /**
     * The node holds no state, so update has nothing to copy.
     */
    private data object Padding : ModifierNodeElement<PaddingNode>() {
        override fun create() = PaddingNode()
        override fun update(node: PaddingNode) = Unit
    }

    @Test
    fun aMinIntrinsicParentTakesTheChildPlusThePadding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The parent asks its child for its min intrinsic width; with Padding outside
            // width(30.dp), the child's answer includes the padding.
            Box(Modifier.testTag("parent").width(IntrinsicSize.Min)) { Box(Modifier.then(Padding).width(30.dp)) }
        }
        val parent = { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "parent" } }
        // toInt truncates; at density 1.0 this is 30.
        val px = (30 * activity.resources.displayMetrics.density).toInt()
        waitUntil({ parent()?.size }) { parent() != null }
        // At density 1.0 the parent is 30 + 16 = 46 px wide.
        assertEquals(px + 16, parent()!!.size.width)
    }

    private companion object {
        /**
         * pad shrinks the constraints by 16 on each axis, measures the child, and reports the
         * child plus 16, clamped to the incoming constraints, with the child placed at (8, 8).
         * Example: with a max width of 100 the child may take up to 84; a 30 px child gives a 46
         * px layout. offset does not let bounds go below 0.
         */
        fun pad(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
            val placeable = measurable.measure(constraints.offset(-16, -16))
            return scope.layout(constraints.constrainWidth(placeable.width + 16), constraints.constrainHeight(placeable.height + 16)) {
                placeable.place(8, 8)
            }
        }

        /** Constraints from their packed form, as the helpers pass them. */
        fun constraints(packed: Long): Constraints = Constraints(packed)
    }
}
