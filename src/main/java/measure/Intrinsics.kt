@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package measure

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** The scope an intrinsic query runs in (Compose's IntrinsicMeasureScope as the outlined helpers take it). */
interface DismissHandler : IntrinsicMeasureScope

/** A measure block, called for an intrinsic size with a packed [constraints] value (a layout modifier's measure). */
fun interface ClickHandler {
    /**
     * [constraints] is the packed Constraints value. [measurable] answers measure with an
     * intrinsic-sized placeable, not a real layout.
     */
    fun measure(scope: MeasureContext, measurable: IntrinsicRequest, constraints: Long): MeasureResult
}

/** A multi-child measure policy, called for an intrinsic size with one request per child. */
fun interface MultiMeasurePolicy {
    /**
     * Each element of [measurables] is expected to be an IntrinsicRequest for one child.
     */
    fun measure(scope: MeasureContext, measurables: List<*>, constraints: Long): MeasureResult
}

/** Whether an intrinsic query asks for the minimum or the maximum size. */
enum class IntrinsicSizeMode { Min, Max }

/** The dimension an intrinsic query measures. */
enum class IntrinsicDimensionType { Width, Height }

/** The measure scope of an intrinsic query: the caller's scope with its layout direction (IntrinsicsMeasureScope). */
class MeasureContext(scope: IntrinsicMeasureScope, override val layoutDirection: LayoutDirection) :
    MeasureScope, IntrinsicMeasureScope by scope

/** A placeable of a measured intrinsic size that places nothing. */
private class IntrinsicPlaceable(width: Int, height: Int) : Placeable() {
    /**
     * Only the size is set; the parent reads it as the intrinsic answer.
     */
    init {
        measuredSize = IntSize(width, height)
    }

    /**
     * Carries no alignment lines, so every query gets Unspecified.
     */
    override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified

    /**
     * Placing it has no effect, because it stands only for a size.
     */
    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?) = Unit
}

/**
 * A child measured for one intrinsic size (DefaultIntrinsicMeasurable): measuring it gives a placeable whose
 * asked-for dimension is the child's intrinsic size under the other dimension's bound, and whose other dimension
 * is that bound.
 */
open class IntrinsicRequest(
    @JvmField val measurable: IntrinsicMeasurable,
    @JvmField val max: Boolean,
    @JvmField val width: Boolean,
    @JvmField val kind: Int,
) : Measurable {
    /**
     * Maps the enums onto the two flags: Max gives a max query, and Width gives a width query.
     */
    constructor(measurable: IntrinsicMeasurable, mode: IntrinsicSizeMode, dimension: IntrinsicDimensionType, kind: Int) :
        this(measurable, mode == IntrinsicSizeMode.Max, dimension == IntrinsicDimensionType.Width, kind)

    /**
     * The same mapping for the box node's own mode and dimension enums.
     */
    constructor(measurable: IntrinsicMeasurable, mode: node.BoxIntrinsicSizeMode, dimension: node.BoxIntrinsicDimension, kind: Int) :
        this(measurable, mode == node.BoxIntrinsicSizeMode.Max, dimension == node.BoxIntrinsicDimension.Width, kind)

    override val parentData: Any? get() = measurable.parentData

    /**
     * Width query example: with a bounded maxHeight of 100, the placeable is (intrinsic width at
     * height 100) by 100.
     */
    override fun measure(constraints: Constraints): Placeable = if (width) {
        val w = if (max) measurable.maxIntrinsicWidth(constraints.maxHeight) else measurable.minIntrinsicWidth(constraints.maxHeight)
        // An unbounded height is reported as Constraints.Infinity rather than the constraint's
        // max.
        IntrinsicPlaceable(w, if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity)
    } else {
        val h = if (max) measurable.maxIntrinsicHeight(constraints.maxWidth) else measurable.minIntrinsicHeight(constraints.maxWidth)
        // Height query: the width is maxWidth when bounded, else Infinity. The height is the
        // intrinsic height at maxWidth.
        IntrinsicPlaceable(if (constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity, h)
    }

    /**
     * Intrinsic queries on the request itself go straight to the wrapped child, whatever [max] and
     * [width] say.
     */
    override fun minIntrinsicWidth(height: Int): Int = measurable.minIntrinsicWidth(height)
    override fun maxIntrinsicWidth(height: Int): Int = measurable.maxIntrinsicWidth(height)
    override fun minIntrinsicHeight(width: Int): Int = measurable.minIntrinsicHeight(width)
    override fun maxIntrinsicHeight(width: Int): Int = measurable.maxIntrinsicHeight(width)
}

/** A child request of a multi-child intrinsic query: [minMax] 1 min, 2 max; [widthHeight] 1 width, 2 height. */
class MeasureRequest(measurable: IntrinsicMeasurable, minMax: Int, widthHeight: Int) :
    IntrinsicRequest(measurable, minMax == 2, widthHeight == 1, 0)

/** A measure result as the outlined layout call returns it. */
class OrderViewComposable(result: MeasureResult) : MeasureResult by result
