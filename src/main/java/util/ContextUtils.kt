package util

import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** The activity (or other base context) under [context]'s wrappers. */
    @JvmStatic
    fun unwrap(context: Context): Context {
        var current = context
        while (current !is android.app.Activity && current is ContextWrapper) current = current.baseContext
        return current
    }
}
