package collector

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

/** Reacts on [activity] to a screen's one-off events; kind 4: a true event (the screen can't go on) runs [callback]. */
class ActivityEventCollector(
    private val kind: Int,
    private val activity: Activity,
    private val callback: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Kind, value and a finishing activity are all checked, so the callback never runs while
        // the screen is closing.
        if (kind == 4 && value && !activity.isFinishing) callback()
    }
}
