package measurescope

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import measure.OrderViewComposable

/** A measure scope as the outlined Java helpers call it: `subcompose` is layout(width, height, lines, placement). */
interface MeasureScope : androidx.compose.ui.layout.MeasureScope {
    /**
     * The casts are unchecked, so a map of other key or value types fails only when layout reads
     * it. A block taking another receiver fails only when placement runs it.
     */
    @Suppress("UNCHECKED_CAST")
    fun subcompose(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Function1<*, *>): OrderViewComposable =
        OrderViewComposable(layout(width, height, alignmentLines as Map<AlignmentLine, Int>, placement as Placeable.PlacementScope.() -> Unit))
}
