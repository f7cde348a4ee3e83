package transitions

import android.app.Activity

/** The nav hosts' transitions under a second compiled name. */
typealias NavTransitions = transition.NavTransitions

/** Starts and ends screens with the app's transition animations. */
object ActivityTransitions {
    /** Closes the screen; it slides out to the right as the screen below slides back in. */
    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.finish()
        // This must follow finish() to apply to this close. The call is deprecated on newer
        // Android, but it still takes effect.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(com.app.tgtg.R.anim.anim_slide_in_left, com.app.tgtg.R.anim.anim_slide_out_right)
    }

    /** The start options of a screen that opens with [enterAnim] as the current one leaves with [exitAnim]. */
    @JvmStatic
    fun options(context: android.content.Context, enterAnim: Int, exitAnim: Int): android.os.Bundle? =
        app.ui.util.ComposeUiUtils.makeCustomTransitionBundle(context, enterAnim, exitAnim)

    /** Start options animating with [enterAnim] and [exitAnim], under the name the log-out handler calls. */
    fun makeOptions(context: android.content.Context, enterAnim: Int, exitAnim: Int): android.os.Bundle? = options(context, enterAnim, exitAnim)
}
