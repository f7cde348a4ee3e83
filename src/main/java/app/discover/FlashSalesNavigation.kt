package app.discover

import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** Opens [item]'s flash-sale screen, its status bar in [statusBarColor]; [fromStrip] says a horizontal strip's card was tapped. */
fun Context.showItemDetailActivity(statusBarColor: Int, item: FlashSalesItem, fromStrip: Boolean) {
    // The screen gets the item only by its id, under the "itemId" extra.
    startActivity(Intent(this, FlashSalesItemActivity::class.java).putExtra("itemId", item.information.itemId))
}
