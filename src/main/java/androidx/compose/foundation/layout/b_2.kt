/*
 * Implements BoxWithConstraintsScope over one packed Constraints value and a density. Every size
 * property unpacks the constraints and converts pixels to dp on each read, and the scope's
 * modifiers delegate to BoxScopeInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** BoxWithConstraints' scope under its compiled name: the box scope with the packed constraints of this measure pass. */
class b_2(private val density: Density, private val packed: Long) : BoxWithConstraintsScope {
    override val constraints: Constraints get() = Constraints(packed)
    override val minWidth: Dp get() = with(density) { constraints.minWidth.toDp() }
    /**
     * An unbounded width has no finite pixel maximum, so it maps to Dp.Infinity; at density 2, a
     * 400 px maximum reads as 200 dp.
     */
    override val maxWidth: Dp get() = with(density) { if (constraints.hasBoundedWidth) constraints.maxWidth.toDp() else Dp.Infinity }
    override val minHeight: Dp get() = with(density) { constraints.minHeight.toDp() }
    override val maxHeight: Dp get() = with(density) { if (constraints.hasBoundedHeight) constraints.maxHeight.toDp() else Dp.Infinity }
    /**
     * Both scope modifiers reuse the plain Box scope's versions through the private helpers below.
     */
    override fun Modifier.align(alignment: Alignment): Modifier = boxAlign(this, alignment)
    override fun Modifier.matchParentSize(): Modifier = boxMatchParentSize(this)
}

private fun boxAlign(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

private fun boxMatchParentSize(modifier: Modifier): Modifier = with(BoxScopeInstance) { modifier.matchParentSize() }
