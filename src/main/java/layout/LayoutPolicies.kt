@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import runtime.ComposeBridge
import runtime.Composer

/** Arrangement constants under their compiled names. */
object Arrangements {
    /**
     * Top packs a column's children at the top; Start packs a row's at its layout-direction start.
     */
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    /**
     * Center works as both a horizontal and a vertical arrangement, hence the HorizontalOrVertical
     * type.
     */
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** Box pieces: its remembered measure policy and the content-less Box. */
object BoxLayouts {
    /**
     * rememberBoxMeasurePolicy gives back the same policy object while alignment and
     * propagateMinConstraints stay unchanged.
     */
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        ComposeBridge.value(composer, 56522820) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

    /** Box(modifier) with no content. */
    @JvmStatic
    fun box(modifier: Modifier, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1021196736) { Box(modifier) }
}

/** Column's measure policy. */
object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        ComposeBridge.value(composer, 1089876336) { columnMeasurePolicy(vertical, horizontal) }
}

/** Column's measure policy under a second compiled name. */
typealias ColumnLayout = ColumnPolicies

/** The column's layout scope under its compiled name. */
object ColumnScopeImpl {
    /**
     * ColumnScopeInstance is one shared object; every column's content receives this same scope.
     */
    @JvmField
    val instance: androidx.compose.foundation.layout.ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance
}

/** Row's measure policy. */
object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer): MeasurePolicy =
        ComposeBridge.value(composer, -837807694) { rowMeasurePolicy(horizontal, vertical) }
}
