/*
 * Routes a tapped BasicItem from a map multi-store card to one of the card's two optional
 * callbacks, chosen by the kind fixed at construction.
 */
package app.browse.listing

import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.model.remote.item.response.BasicItem

import kotlin.Unit

class MapItemClickHandler(
    private val view: MapMultipleStoreItemView,
    private val kind: Int,
) : Function1<BasicItem, Unit> {
    override fun invoke(item: BasicItem) {
        // Only 0 selects the item card; any other value, such as 1 or -1, selects the store card.
        when (kind) {
            // onItemCardClicked -> invoke(item); onStoreCardClicked -> invoke(item)
            0 -> view.onItemCardClicked?.invoke(item)
            else -> view.onStoreCardClicked?.invoke(item)
        }
    }
}
