package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A scroll view whose content fades out at its bottom edge only. */
class BottomFadingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    /**
     * Zero strength keeps the top edge from fading while the bottom one still does.
     */
    override fun getTopFadingEdgeStrength(): Float = 0f
}
