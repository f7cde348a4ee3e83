package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** The back-press callback of a Compose settings screen ([kind] names the screen): back closes [activity]. */
class BackPressedCallback(val kind: Int, private val activity: Activity) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so it takes every back press while registered.
     */
    override fun handleOnBackPressed() = activity.finish()
}
