package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow with [action] while [owner] is at least started; collecting ends when it is destroyed. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        // Collecting stops on stop and starts again from the beginning on the next start, so a
        // cold flow replays.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The launched job ends when the owner is destroyed.
            collect { action(it) }
        }
    }

/** Collects [flow] with [action] while [owner] is at least started. */
fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    flow.collectIn(owner, action)

/** Collects [flow] with [action], in the calling coroutine. */
suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
