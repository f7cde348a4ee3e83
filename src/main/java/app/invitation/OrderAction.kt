package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/** A link the order screen opens (kind 1: the allergens page, through the screen's callbacks). */
class OrderAction(
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * A fresh callbacks object per opened link, with the same activity and kind.
     */
    override fun invoke(url: String) = SurpriseBagCallbacks(activity, kind)(url)
}
