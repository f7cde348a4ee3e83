package adapteritems

import android.graphics.Paint
import android.view.View
import app.item.holder.ItemChangedCallback
import app.item.holder.coverPicture
import app.item.holder.itemName
import app.item.holder.itemPrice
import app.item.holder.itemValue
import app.item.holder.manufacturerItemProperties
import app.item.holder.setTags
import app.item.holder.tags
import carousel.ItemCardState
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import databinding.DuoItemBinding
import formatting.PriceFormatter
import utils.ViewUtils

/**
 * Fills the modular feed's two-item row (slot 0 left, slot 1 right) and keeps each shown card's
 * view by item id in [viewMap]; its compiled-Compose twin is carousel.StoreItemViewHolder.
 */
class DuoItemsBinder(
    val showBrand: Boolean,
    val itemLeft: ItemMnuV2?,
    val itemRight: ItemMnuV2?,
    val binding: DuoItemBinding,
    val itemChangedCallback: ItemChangedCallback?,
) {
    /** The shown cards' views by item id, in the order they were bound. */
    val viewMap = LinkedHashMap<Any, Any>()

    /** Fills slot [slot] (1 the right card, any other the left) with [element]; no element hides the card but keeps its space. */
    fun bindItem(slot: Int, element: ItemMnuV2?) {
        val slotBinding = if (slot == 1) binding.secondSlot else binding.firstSlot
        val card = slotBinding.root
        if (element == null) {
            card.visibility = View.INVISIBLE
            return
        }
        val item = element.item
        card.visibility = View.VISIBLE
        ViewUtils.resetImage(slotBinding.ivStoreCoverImage)
        ViewUtils.loadImage(item.coverPicture?.currentUrl, slotBinding.ivStoreCoverImage)
        slotBinding.tvItemName.text = item.itemName?.takeIf { it.isNotEmpty() } ?: card.context.getString(2132018067)
        slotBinding.tvPrice.text = PriceFormatter.formatPrice(item.itemPrice, 1)
        val value = item.itemValue
        if (value == null || value.minorUnits == 0) {
            slotBinding.tvOriginalPrice.visibility = View.GONE
        } else {
            slotBinding.tvOriginalPrice.visibility = View.VISIBLE
            slotBinding.tvOriginalPrice.text = PriceFormatter.formatPrice(value, 1)
            slotBinding.tvOriginalPrice.paintFlags = slotBinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        slotBinding.cvTags.setTags(item.tags)
        slotBinding.cvTags.visibility = if (item.tags.isEmpty()) View.GONE else View.VISIBLE
        // Sold-out cards (no stock left) are shown faded.
        val alpha = if (ItemCardState.isInStock(element)) 1f else .4f
        slotBinding.ivStoreCoverImage.alpha = alpha
        slotBinding.tvItemName.alpha = alpha
        slotBinding.tvPrice.alpha = alpha
        slotBinding.tvOriginalPrice.alpha = alpha
        val logoUrl = item.manufacturerItemProperties.brand?.brandLogo?.currentUrl
        if (showBrand && logoUrl != null) {
            slotBinding.ivBrandLogo.visibility = View.VISIBLE
            ViewUtils.loadLogo(logoUrl, slotBinding.ivBrandLogo)
        } else {
            slotBinding.ivBrandLogo.visibility = View.GONE
        }
        card.setOnClickListener { itemChangedCallback?.onItemClicked(item) }
        item.information.itemId.let { viewMap[it] = card }
    }
}
