/*
 * Holds a highlighted item card's item and callback. isInStock is true only when the item's
 * availableStock is above zero.
 */
package carousel

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import databinding.HighlightedItemBinding
import app.item.holder.ItemChangedCallback

class ItemCardState(
    highlighted: Boolean,
    val item: ItemMnuV2?,
    itemBinding: HighlightedItemBinding,
    val itemChangedCallback: ItemChangedCallback?
) {
    companion object {
        @JvmStatic
        fun isInStock(baseItemMnuV2: BaseItemMnuV2): Boolean {
            return baseItemMnuV2.availableStock > 0
        }
    }
}
