package app.ui.util

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import com.app.tgtg.R

object ComposeUiUtils {
    /** The options bundle of an activity start that runs the given enter and exit animations. */
    @JvmStatic
    fun makeCustomTransitionBundle(context: Context, enterAnim: Int, exitAnim: Int): Bundle? =
        ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()

    /** The options bundle of an activity start that slides the new screen in from the side. */
    @JvmStatic
    fun getSlideAnimationOptions(context: Context): Bundle? =
        makeCustomTransitionBundle(context, R.anim.slide_aside_enter, R.anim.slide_aside_exit)

    /** Whether two packed values are equal (a value class's equals). */
    @JvmStatic
    fun areValuesEqual(a: Int, b: Int): Boolean = a == b
}
