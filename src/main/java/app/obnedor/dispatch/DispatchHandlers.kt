package app.obnedor.dispatch

import android.app.Activity
import app.inject.Navigator
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** Opens flash sales over [activity]. */
class FlashSalesHandler(val activity: Activity) {
    companion object {
        /** Opens [flashSale]'s screen; [fromDeeplink] tells whether a link asked for it. */
        fun openFlashSale(handler: FlashSalesHandler, flashSale: FlashSalesItem, fromDeeplink: Boolean) {
            // Only the item id goes to the screen; [fromDeeplink] does not change what opens.
            handler.activity.startActivity(
                android.content.Intent(handler.activity, com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity::class.java)
                    .putExtra("itemId", flashSale.information.itemId)
            )
        }
    }
}

/** Hears bucket clicks by the bucket's title. */
fun interface ClickHandler {
    fun onBucketClicked(title: String)

    companion object {
        // A static form of onBucketClicked for callers that hold the handler as a value.
        fun onBucketClick(handler: ClickHandler, title: String) = handler.onBucketClicked(title)
    }
}
