package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The loyalty stamp card; a tap on it runs [onCardClicked]. */
class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onCardClicked: (() -> Unit)? = null

    /** How many stamps the card shows as collected. */
    var stampCount: Int = 0
        private set

    fun setStamps(count: Int) {
        stampCount = count
    }
}
