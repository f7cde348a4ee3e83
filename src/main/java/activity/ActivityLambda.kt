package activity

import android.app.Activity

/** A click closing [activity] (the top bars' back arrow; [tag] 6). */
class ActivityLambda(@JvmField val activity: Activity, @JvmField val tag: Int) : () -> Unit {
    override fun invoke() {
        // finish() ends the activity, and the screen beneath it in the back stack shows next.
        activity.finish()
    }
}
