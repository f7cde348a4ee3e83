package extensions

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring clicks that follow the last handled one within [intervalMs]. */
fun View.setDebouncedClickListener(intervalMs: Long = 600L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes. A click exactly intervalMs after the last
        // handled one still passes.
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(view)
        }
    }
}
