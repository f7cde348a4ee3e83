package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/**
 * Handles the swipe gesture on the surprise bag order screen.
 */
class SurpriseBagSwipeListener(
    val activity: SurpriseBagOrderActivity
) : SwipeListener {
    override fun onSwipe() {
        activity.viewModel.log("Swipe")
        // Turning swipe off after the first swipe means the gesture is only logged once until it
        // is turned on again.
        activity.swipeEnabled = false
    }
}
