/*
 * Must be called from a coroutine. hide suspends until the sheet is hidden, and a further 500 ms
 * pass before the visible flag is cleared.
 */
package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
class HideAfterDelay(
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>
) {
    suspend fun run() {
        sheetState.hide()
        delay(500)
        visibleState.value = false
    }
}
