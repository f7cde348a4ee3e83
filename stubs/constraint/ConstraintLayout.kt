// Stand-in for Compose's constraint layout (androidx.constraintlayout:constraintlayout-compose), which no registry
// here serves, under the compiled names the screens use: the measurer, the layout scope and the measure policy. It
// solves no constraints: the children stack top to bottom across the layout's width.
package X0

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.Constraints

/**
 * The constraint layout's measurer: it remembers the size it last laid its content out at, which its
 * semantics ([DesignInfo]) report.
 */
class z_2 {
    var width = 0
    var height = 0

    companion object {
        /** The semantics key under which a layout shows its measurer. */
        @JvmField
        val DesignInfo = SemanticsPropertyKey<z_2>("DesignInfoProvider")
    }
}

/** The constraint layout's scope: [helpersHashCode] changes when its content's helpers change. */
class s_2 {
    var helpersHashCode = 0
}

/**
 * The constraint layout's measure policy and its "helpers changed" callback: the children are stacked top to bottom
 * across the full width, and the measurer records the size laid out; the callback flips [remeasure] so the layout
 * measures again.
 */
fun constraintMeasurePolicy(scope: s_2, remeasure: MutableState<Any?>, measurer: z_2): Pair<MeasurePolicy, () -> Unit> {
    val policy = MeasurePolicy { measurables, constraints ->
        remeasure.value
        val childConstraints = Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)
        val placeables = measurables.map { it.measure(childConstraints) }
        val width = constraints.maxWidth.takeIf { constraints.hasBoundedWidth } ?: (placeables.maxOfOrNull { it.width } ?: 0)
        val height = (placeables.sumOf { it.height }).coerceIn(constraints.minHeight, constraints.maxHeight)
        measurer.width = width
        measurer.height = height
        layout(width, height) {
            var y = 0
            placeables.forEach { it.place(0, y); y += it.height }
        }
    }
    return Pair(policy, { scope.helpersHashCode++; remeasure.value = !(remeasure.value as Boolean) })
}
