package extensions

import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Paints the status bar in [color]; [lightStatusBar] (for a light colour) gives it dark icons. */
fun Window.applyStatusBarColor(context: Context, @ColorRes color: Int, lightStatusBar: Boolean) {
    // The colour resource is resolved against the given context, so themed colours follow that
    // context.
    @Suppress("DEPRECATION")
    statusBarColor = ContextCompat.getColor(context, color)
    // A light appearance gives dark icons; it has to match the colour or the icons become hard to
    // read.
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = lightStatusBar
}
