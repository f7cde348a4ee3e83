package f6

import androidx.activity.OnBackPressedCallback

/**
 * An enabled back-press callback that runs [onBack]; a back press [onBack] itself dispatches goes
 * past this callback to the next handler (by default the activity finishes).
 */
class BackPressedCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Turned off while onBack runs, so its own back dispatch reaches the next handler.
        isEnabled = false
        try {
            onBack()
        } finally {
            // Turned on again even when onBack throws.
            isEnabled = true
        }
    }
}
