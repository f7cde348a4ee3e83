@file:OptIn(ExperimentalMaterial3Api::class)

package app.invitation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Hides the sheet, waits briefly and then clears [resetFlag].
 */
internal fun DelayedResetAction(
    sheetState: SheetState,
    resetFlag: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    sheetState.hide()
    delay(500L)
    resetFlag.value = false
}
