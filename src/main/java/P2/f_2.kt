package P2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import runtime.ComposeBridge

/** Layout and sheet state calls under their compiled name. */
object f_2 {
    /** The constraint layout's measure policy and its "helpers changed" callback (the `stubs/constraint` stand-in). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun K(scope: X0.s_2, remeasure: MutableState<Any?>, measurer: X0.z_2, composer: Composer): Pair<MeasurePolicy, () -> Unit> =
        X0.constraintMeasurePolicy(scope, remeasure, measurer)

    /** rememberModalBottomSheetState(skipPartiallyExpanded) (flags in [defaults]); a material3 SheetState. */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun L(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, defaults: Int): Any =
        ComposeBridge.value<SheetState>(composer, -1261794383) { rememberModalBottomSheetState(skipPartiallyExpanded) }
}
