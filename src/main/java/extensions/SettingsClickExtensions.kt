package extensions

import android.view.HapticFeedbackConstants
import android.view.View

/** Runs [action] on a click of this view, with the key-press haptic feedback. */
fun View.touchFeedback(action: () -> Unit) {
    setOnClickListener {
        // The feedback fires before the action, so the press is felt even if the action throws.
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        action()
    }
}

/** Runs [action] with the clicked view on each click of this view. */
fun View.setClickListener(action: (View) -> Any?) {
    setOnClickListener { action(it) }
}
