package windowutils

import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours the status bar of [window] with [colorRes]; [lightStatusBar] gives it dark icons, for a
 * light colour.
 */
@Suppress("DEPRECATION")
fun setStatusBarColor(window: Window, context: Context, @ColorRes colorRes: Int, lightStatusBar: Boolean) {
    window.statusBarColor = ContextCompat.getColor(context, colorRes)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
}
