package Y9

import android.view.View

/** Runs [action] with the view each time it is clicked. */
fun View.setOnClickAction(action: (View) -> Any?) {
    // Replaces any listener already set and discards the action's result.
    setOnClickListener { action(it) }
}
