package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** The item screen's purchase celebration: [start] shows it popping in and fades it out again. */
class PurchaseAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun start() {
        // Resets visibility, alpha and scale first, so a repeat call starts again from half size.
        visibility = View.VISIBLE
        alpha = 1f
        scaleX = 0.5f
        scaleY = 0.5f
        // Example: grows from half to full size over 400 ms, then fades over 400 ms and is hidden,
        // 800 ms in all.
        animate().scaleX(1f).scaleY(1f).setDuration(400L).withEndAction {
            animate().alpha(0f).setDuration(400L).withEndAction { visibility = View.GONE }
        }
    }
}
