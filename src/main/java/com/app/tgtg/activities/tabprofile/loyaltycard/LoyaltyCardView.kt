package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.payment.Price

/** The loyalty stamp card; a tap on it runs [onCardClicked]. */
class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onCardClicked: (() -> Unit)? = null

    /** How many stamps the card shows as collected. */
    var stampCount: Int = 0
        /**
         * Changed only through setStamps, which stores the count as given.
         */
        private set

    fun setStamps(count: Int) {
        stampCount = count
    }

    /** The average price of the shop's bags, which the card's savings are told in. */
    var avgPrice: Price? = null

    var shopName: String? = null

    var shopId: String? = null

    /** Whether the full card can be collected (redeemed) from here. */
    var collectable: Boolean = false
}
