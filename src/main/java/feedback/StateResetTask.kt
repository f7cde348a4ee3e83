package feedback

import kotlinx.coroutines.CoroutineScope

/** Clears [state], so the view it shows hides. */
class StateResetTask(val state: androidx.compose.runtime.MutableState<Boolean>, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the state is touched; the scope and the continuation go unread.
        state.value = false
    }
}
