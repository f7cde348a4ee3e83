package app.listeners

import android.view.View
import com.app.tgtg.customview.FavoriteIconView
import databinding.ItemViewBinding

/** Shows an item's favourite change on a screen; [kind] 19: the item screen's heart in [target] (its binding). */
class ItemFavoriteChangedListener(private val kind: Int, private val target: Any) : FavoriteIconView.StateChangedListener {
    /**
     * [target] is cast whatever [kind] is. The heart animates as user-made only when a view came
     * with the change.
     */
    override fun onStateChanged(isFavorite: Boolean, view: View?) {
        (target as ItemViewBinding).itemViewFavIcon.setFavorite(isFavorite, withAnim = true, fromUser = view != null)
    }
}
