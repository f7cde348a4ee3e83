package helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timer.CountdownBlock

/** Launches in [scope] a job that waits [delayMillis], runs [block], then [onFinished]. */
fun launchAfter(scope: CoroutineScope, delayMillis: Long, onFinished: () -> Unit, block: CountdownBlock): Job =
    scope.launch {
        // Cancelling the job during this wait skips both block and onFinished.
        delay(delayMillis)
        block.run()
        onFinished()
    }
