package uiutil

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

/** Size and constraint helpers under their compiled name. */
object SizeHelpers {
    /** Constraints(minWidth, maxWidth) with the other bounds defaulted where [defaults] marks them (bit i = argument i). */
    @JvmStatic
    fun defaultConstraints(minWidth: Int, maxWidth: Int, defaults: Int): Constraints = Constraints(
        minWidth = if (defaults and 1 != 0) 0 else minWidth,
        maxWidth = if (defaults and 2 != 0) Constraints.Infinity else maxWidth,
    )

    /** IntSize(width, height). */
    @JvmStatic
    fun intSize(width: Int, height: Int): IntSize = IntSize(width, height)

    /** [size] clamped to [constraints]. */
    @JvmStatic
    fun constrain(constraints: Constraints, size: IntSize): IntSize = constraints.constrain(size)
}

/** Dimension resources in dp under a second compiled name. */
object DimensionResources {
    /**
     * The value is in dp, not pixels; multiply it by the density to get pixels.
     */
    @JvmStatic
    fun dimensionResource(id: Int, composer: runtime.Composer): Float = resources.Dimens.dimen(id, composer)
}

/** Pointer input under its compiled name. */
object PointerInputHelpers {
    /** modifier.pointerInput(key, block). */
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, block: suspend PointerInputScope.() -> Unit): Modifier = modifier.pointerInput(key, block)
}
