package favorites

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.itemlist.ItemListViewModel
import com.app.tgtg.activities.flashsales.favorites.FlashSalesFavoritesListActivity
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A favourites row's action on [activity]: [kind] 0 opens the item's flash sale screen (its id as
 * extra "itemId"), 1 takes it out of the favourites.
 */
class FavoriteActionListener(
    private val activity: FlashSalesFavoritesListActivity,
    private val kind: Int,
) : (BasicItem) -> Unit {
    override fun invoke(item: BasicItem) {
        // Any kind other than 0 removes the item.
        if (kind == 0) {
            activity.startActivity(
                Intent(activity, FlashSalesItemActivity::class.java).putExtra("itemId", item.information.itemId)
            )
        } else {
            // Scoped to the activity, so this is the same view model the screen shows, and its
            // list sees the removal.
            ViewModelProvider(activity)[ItemListViewModel::class.java].removeFavorite(item)
        }
    }
}
