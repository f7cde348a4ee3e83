/*
 * Compares the old and new flash-sale item lists for DiffUtil, pairing items by itemId and
 * treating a matched pair as changed when its displayed fields differ.
 */
package app.discover

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.FlashSalesItem

class FlashSalesDiffCallback(oldList: ArrayList<FlashSalesItem>,
                             newList: ArrayList<FlashSalesItem>
) : DiffUtil.Callback() {

    /**
     * Stores the passed list itself, not a copy, so the caller must not change it until the diff
     * is computed.
     */
    private val oldList: List<FlashSalesItem> = oldList

    private val newList: List<FlashSalesItem> = newList

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        return newItem.information.itemId == oldItem.information.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        return oldItem.displayedParametersAreEqual(newItem)
    }

}
