package timer

import app.ui.handlers.ViewActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Tells [listener] when an end time is reached; a new end time replaces the running countdown. */
class CountdownTimer(
    val listener: CountdownListener,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) {
    /** The running countdown, null when none runs. */
    var job: Job? = null

    /** Counts down to [endTimeMillis] (wall clock); an end time already past only cancels. */
    fun countDownTo(endTimeMillis: Long) = ViewActionHandler(22, this, listener).invoke(endTimeMillis)
}

/** Hears a countdown's end. */
fun interface CountdownListener {
    fun onCountdownFinished()
}

/** The countdown's last step: the timer no longer has a running countdown. */
class CountdownBlock(val timer: CountdownTimer, val continuation: Any?) {
    fun run() {
        // Dropping the finished job makes job null again, which by this class's rule means no
        // countdown runs.
        timer.job = null
    }
}
