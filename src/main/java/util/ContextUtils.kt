package util

import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** The activity (or other base context) under [context]'s wrappers. */
    @JvmStatic
    fun unwrap(context: Context): Context {
        var current = context
        // Stops at the first Activity, or at the first context that is not a wrapper.
        while (current !is android.app.Activity && current is ContextWrapper) current = current.baseContext
        return current
    }

    /** The activity under [context]'s wrappers, or null when it is not an activity's. */
    @JvmStatic
    fun findActivity(context: Context): android.app.Activity? = unwrap(context) as? android.app.Activity
}
