package colors

import android.content.Context
import androidx.core.content.ContextCompat

/** Colours of the app's theme, read through [Context]. */
object ContextColors {
    /**
     * ContextCompat resolves the colour against the context's theme, also on older API levels.
     */
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
