package listeners

import com.app.tgtg.model.remote.item.response.BasicItem

/** Told when the favourite button of an item's card was tapped. */
fun interface FavoriteClickListener {
    /**
     * Receives the tapped card's item itself, not its position.
     */
    fun onFavoriteClick(item: BasicItem)
}
