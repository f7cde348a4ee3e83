@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package popup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/** The popup's window layout: the real one. */
typealias PopupLayout = androidx.compose.ui.window.PopupLayout

/** The popup content's size, told to its window ([tag] 1). */
class PopupPositionLambda(@JvmField val popup: PopupLayout, @JvmField val tag: Int) : (IntSize) -> Unit {
    /**
     * Storing the measured size on the window lets it place the popup by the content's real size.
     */
    override fun invoke(size: IntSize) {
        popup.popupContentSize = size
    }
}

/** The popup's semantics: it is a popup. */
object PopupSemanticsLambda {
    @JvmField
    val popupSemantics: (SemanticsPropertyReceiver) -> Unit = { it.popup() }
}

/** The popup's content: the latest content lambda in [content] ([tag] 2), as a compiled composable lambda. */
class PopupContentLambda(@JvmField val content: State<Any?>, @JvmField val tag: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The caller's changed flags are dropped, and 0 marks every parameter as uncertain, so the
     * content compares them itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (content.value as Function2<Any?, Any?, Any?>).invoke(composer as Composer, 0)
}

/** The popup's measure policy: every child at the popup's constraints, stacked, the popup as big as the largest. */
class PopupMeasurePolicy private constructor() : MeasurePolicy {
    /**
     * The policy holds no state, so one shared instance serves every popup.
     */
    companion object {
        @JvmField
        val INSTANCE: PopupMeasurePolicy = PopupMeasurePolicy()
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Minimum constraints are dropped so a child may be smaller than the popup's minimum;
        // maximums still bound it.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // With no children the popup takes the minimum size, e.g. 0×0 under unbounded constraints.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        // placeRelative puts every child at the start corner, mirrored to the right edge in
        // right-to-left layouts.
        return layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}

/**
 * The popup's canCalculatePosition and a constraints' packed value, read here: in ContentLambda's package its
 * same-named extensions shadow these internal members and would call themselves.
 */
fun canCalculatePosition(popup: PopupLayout): Boolean = popup.canCalculatePosition

/**
 * The packed Long holds all four bounds; callers unpack it themselves.
 */
fun packedConstraints(constraints: Constraints): Long = constraints.value
