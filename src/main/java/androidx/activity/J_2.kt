package androidx.activity

import app.ui.items.MainActivityNavigator
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/**
 * Back-press callbacks of the app's screens, enabled from the start; [kind] picks the screen.
 * 11: the item screen closes, or opens the main screen when it is the task root, so back never
 * leaves the app from it. 29: account details closes. 23: the post-purchase phone prompt skips its step.
 */
class J_2(private val kind: Int, private val owner: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Kinds other than these do nothing, yet the callback is still enabled and keeps consuming
        // back presses.
        when (kind) {
            11 -> {
                val activity = owner as ItemViewActivity
                // As task root there is nothing beneath to return to, so the main screen opens
                // instead of the app closing.
                if (activity.isTaskRoot) {
                    MainActivityNavigator(activity).launch()
                } else {
                    activity.finish()
                }
            }
            29 -> (owner as ComponentActivity).finish()
            // The post-purchase phone prompt: back skips the step.
            23 -> (owner as PhonePromptFragment).viewModel.onContinue(true)
        }
    }

    /** Unregisters the callback from the dispatcher it was added to. */
    fun b() {
        remove()
    }
}
