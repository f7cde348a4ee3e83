package app.checkout

import Q.c2_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Used to hide content after the sheet action finishes.
 */
class HideAfterDelay(
    private val sheetState: c2_2,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        sheetState.b()
        // The half-second pause lets the sheet settle before the content is hidden.
        delay(500)
        visibleState.value = false
    }
}
