@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package constraints

import androidx.compose.ui.unit.Constraints

/** Constraints packed into their Long form, as compiled code builds them with defaulted arguments. */
object ConstraintUtils {
    /**
     * Constraints(maxWidth, maxHeight) with the bits of [defaults] marking defaulted parameters (minWidth 1,
     * maxWidth 2, minHeight 4, maxHeight 8): a defaulted minimum is 0 and a defaulted maximum is unbounded.
     */
    @JvmStatic
    fun packConstraints(maxWidth: Int, maxHeight: Int, defaults: Int): Long = Constraints(
        maxWidth = if ((defaults and 2) != 0) Constraints.Infinity else maxWidth,
        maxHeight = if ((defaults and 8) != 0) Constraints.Infinity else maxHeight,
    ).value
}
