/*
 * Tells DiffUtil how a list of discover entries changed, so that lists mixing headers and items
 * update row by row.
 */
package app.discover

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.Item
import entries.DiscoverEntry
import entries.DiscoverHeader

class DiscoverItemsDiffCallback(oldList: ArrayList<DiscoverEntry>,
                                newList: ArrayList<DiscoverEntry>
): DiffUtil.Callback() {
    private val oldList: List<DiscoverEntry> = oldList

    private val newList: List<DiscoverEntry> = newList

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Headers match by equality and items by itemId, and a header never matches an item; any other
     * pairing never matches, so those entries are removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        return when {
            newItem is DiscoverHeader && oldItem is DiscoverHeader -> {
                newItem == oldItem
            }

            newItem is Item && oldItem is Item -> {
                newItem.information.itemId == oldItem.information.itemId
            }
            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        // DiffUtil asks this only for pairs that matched above; a difference in displayed fields
        // makes the row rebind.
        return oldItem.displayedParametersAreEqual(newItem)
    }
}
