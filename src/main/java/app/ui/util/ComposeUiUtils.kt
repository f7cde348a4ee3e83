package app.ui.util

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle

object ComposeUiUtils {
    /** The options bundle of an activity start that runs the given enter and exit animations. */
    @JvmStatic
    fun makeCustomTransitionBundle(context: Context, enterAnim: Int, exitAnim: Int): Bundle? =
        ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()
}
