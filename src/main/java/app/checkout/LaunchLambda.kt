package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Callable that closes a bottom sheet on a coroutine; variant 0 runs the hide inline, any other
 * variant hands the work to HideAfterDelay.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LaunchLambda(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val state: MutableState<Boolean>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> scope.launch {
                // Hide the sheet and let its animation finish before the flag is cleared.
                sheetState.hide()
                // Clearing the flag first would drop the sheet from composition mid-animation.
                delay(500L)
                state.value = false
            }
            else -> scope.launch { HideAfterDelay(sheetState, state).run() }
        }
    }
}
