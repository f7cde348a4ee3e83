package P2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import runtime.ComposeBridge

/** Layout and sheet state calls under their compiled name. */
object f_2 {
    /**
     * The constraint layout's measure policy and its "helpers changed" callback. Stand-in until
     * constraintlayout-compose is a dependency: the children are stacked top to bottom across the full width,
     * and the measurer records the size laid out; the callback flips [remeasure] so the layout measures again.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun K(scope: X0.s_2, remeasure: MutableState<Any?>, measurer: X0.z_2, composer: Composer): Pair<MeasurePolicy, () -> Unit> {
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

    /** rememberModalBottomSheetState(skipPartiallyExpanded) (flags in [defaults]); a material3 SheetState. */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun L(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, defaults: Int): Any =
        ComposeBridge.value<SheetState>(composer, -1261794383) { rememberModalBottomSheetState(skipPartiallyExpanded) }
}
