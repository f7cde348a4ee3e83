package flashitem

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back on the flash sale screen closes it; [release] lets go of the screen once it is destroyed. */
class CheckoutBackCallback(private var activity: Activity?) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity?.finish()
    }

    fun release() {
        // Unregistered first, then the activity is dropped, so no reference outlives the screen.
        remove()
        activity = null
    }
}
