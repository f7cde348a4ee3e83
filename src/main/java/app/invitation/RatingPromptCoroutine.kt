/*
 * Waits briefly, then opens the rating screen for the view model's current order, after clearing
 * local notifications. It passes the order, the chosen rating and the ORDER source as extras.
 */
package app.invitation

import android.content.Intent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.delay
import rating.RatingSource
import app.ui.util.ComposeUiUtils

suspend fun ratingPrompt(activity: SurpriseBagOrderActivity, rating: Int) {
    // The order is read after this pause, so the value used is the one present 350 ms after the
    // call.
    delay(350L)
    val order = activity.viewModel.currentOrder.value
    if (order != null) {
        activity.localNotificationManager.clear()
        val source = RatingSource.ORDER
        val intent = Intent(activity, RatingActivity::class.java)
        intent.putExtra("order", order)
        intent.putExtra("rating", rating)
        intent.putExtra("source", source)
        // Request code 128 is what the activity's result callback receives when the rating screen
        // returns.
        activity.startActivityForResult(
            intent,
            128,
            ComposeUiUtils.makeCustomTransitionBundle(activity, 2130772024, 2130772036)
        )
    }
}
