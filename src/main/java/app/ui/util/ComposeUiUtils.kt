package app.ui.util

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import com.app.tgtg.R

/**
 * Helpers shared by the screens: activity transition bundles, packed value equality, and a
 * per-class switch that turns failed reflection off.
 */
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

    /** Classes whose guarded reflection failed once; their lookups return null from then on. */
    private val disabledClasses: MutableSet<Class<*>> = java.util.Collections.synchronizedSet(HashSet())

    /** Whether [owner]'s guarded reflection has been turned off by an earlier failure. */
    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = owner in disabledClasses

    /** Takes a failure of [owner]'s guarded reflection: logs it and turns that reflection off. */
    @JvmStatic
    fun handleThrowable(owner: Class<*>, throwable: Throwable) {
        // The set is synchronized, so failures may be recorded from any thread. A class is never
        // removed, so its reflection stays off for the rest of the process.
        disabledClasses.add(owner)
        // The throwable is logged along with the message, so its stack trace is kept.
        android.util.Log.w("ComposeUiUtils", "Guarded reflection of ${owner.name} failed; it is off from now on", throwable)
    }
}
