package Y9

import android.content.Context
import android.text.Spanned
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import kotlin.math.roundToInt

/** Paints the status bar in [color]; [lightStatusBar] (for a light colour) gives it dark icons. */
fun Window.setStatusBarColors(context: Context, @ColorRes color: Int, lightStatusBar: Boolean) {
    // The colour resource is resolved against context, so that context's configuration applies.
    @Suppress("DEPRECATION")
    statusBarColor = ContextCompat.getColor(context, color)
    // True gives dark icons, so pass it for light colours.
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = lightStatusBar
}

/** [dp] density-independent pixels in this context's pixels. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/** [html] as styled text. */
fun fromHtmlText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
