package viewutils

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/** Sizes and paddings of views. */
object ViewExtensions {
    /** [dp] in pixels of the device's screen. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Sets [view]'s padding: [top] and [bottom] as given, start and end kept; bit 1 of [mask] keeps the
     * top padding as it was, bit 2 the start, bit 4 the end (so 7 changes only the bottom).
     */
    @JvmStatic
    fun updatePadding(view: View, top: Int, bottom: Int, mask: Int) {
        view.setPaddingRelative(
            if (mask and 2 != 0) view.paddingStart else 0,
            if (mask and 1 != 0) view.paddingTop else top,
            if (mask and 4 != 0) view.paddingEnd else 0,
            bottom,
        )
    }
}
