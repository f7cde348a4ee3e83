package sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.invitation.DelayedResetAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides a bottom sheet in [scope], then clears its [shown] flag (kind 1: the order screen's need-to-know sheet). */
@OptIn(ExperimentalMaterial3Api::class)
class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val shown: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = DelayedResetAction(sheetState, shown))
    }
}
