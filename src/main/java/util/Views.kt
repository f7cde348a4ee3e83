package util

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

/** This many dp in pixels, at the screen's density. */
fun dpToPx(dp: Int): Int = dp.dp

/** Fades the view in (visible) or out to invisible; nothing happens when it already is so. */
fun View.animateVisibility(visible: Boolean) {
    if (visible == (visibility == View.VISIBLE)) return
    animate().cancel()
    if (visible) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f)
    } else {
        animate().alpha(0f).withEndAction { visibility = View.INVISIBLE }
    }
}

/** Moves the motion layout's transition to [progress], from 0 (start) to 1 (end). */
fun MotionLayout.setLayoutProgress(progress: Float) {
    this.progress = progress
}
