/*
 * Binds up to two store item cards in one row of a DuoItemBinding. bind picks the slot by index
 * and fills in the image, name, price, struck-through original price, optional brand logo and a
 * Compose view. It dims sold-out items and records the card view in viewsByItemId under the item
 * id. A null item leaves the slot invisible. bindItem and viewMap expose the same binding and the
 * same map under other names.
 */
package carousel

import android.graphics.Paint
import android.view.View
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import composition.ComposableContent
import app.lambdas.ComposeLambda
import databinding.DuoItemBinding as ItemBinding
import extensions.CoroutineBuilders
import app.item.holder.ItemChangedCallback
import formatting.PriceFormatter as AllergensSection
import java.util.LinkedHashMap

class StoreItemViewHolder(
    val showBrandLogo: Boolean,
    firstItem: BaseItemMnuV2?,
    secondItem: BaseItemMnuV2?,
    val itemBinding: ItemBinding,
    val itemChangedCallback: ItemChangedCallback?
) {
    companion object {
        @JvmStatic
        fun isInStock(baseItemMnuV2: BaseItemMnuV2): Boolean {
            return baseItemMnuV2.availableStock > 0
        }
    }

    /**
     * Keeps insertion order; binding the same id again replaces its view, and entries are never
     * removed here.
     */
    val viewsByItemId = LinkedHashMap<String?, View>()

    fun bind(i: Int, baseItemMnuV2: BaseItemMnuV2?) {
        // Slot 1 is the second card, every other index falls back to the first one
        val itemSlotBinding = when (i) {
            0 -> itemBinding.firstSlot
            1 -> itemBinding.secondSlot
            else -> itemBinding.firstSlot
        }!!
        val cardView = itemSlotBinding.root

        baseItemMnuV2?.let { item ->
            cardView.visibility = View.VISIBLE
            val pictureUrl = item.coverPicture?.currentUrl
            val imageView = itemSlotBinding.ivStoreCoverImage
            // Cleared before loading, so a reused card does not show the previous image while the
            // new one loads.
            CoroutineBuilders.clearImage(imageView)
            CoroutineBuilders.loadImage(pictureUrl, imageView)
            // With no context the name is empty; a null or empty item name falls back to a string
            // resource.
            val itemNameText = cardView.context?.let {
                item.itemName?.takeIf { it.isNotEmpty() } ?: it.getString(2132018067)
            } ?: ""
            itemSlotBinding.tvItemName.text = itemNameText

            val prettyPriceText = AllergensSection.formatPrice(item.itemPrice, 1)
            itemSlotBinding.tvPrice.text = prettyPriceText

            cardView.setOnClickListener(com.adyen.checkout.issuerlist.internal.ui.view.TwoTargetClickListener(9, this, item))

            viewsByItemId[item.itemId] = cardView

            val actions = ComposeLambda(24, item)
            itemSlotBinding.composeView.setContent(ComposableContent(actions, true, -752914413))

            val originalPrice = item.itemValue
            // A missing original value, or one of zero minor units, hides the field; otherwise the
            // value is shown with strike-through.
            if (originalPrice == null || item.itemValue.minorUnits == 0) {
                itemSlotBinding.tvOriginalPrice.visibility = View.GONE
            } else {
                itemSlotBinding.tvOriginalPrice.visibility = View.VISIBLE
                itemSlotBinding.tvOriginalPrice.text = AllergensSection.formatPrice(item.itemValue, 1)
                itemSlotBinding.tvOriginalPrice.paintFlags = itemSlotBinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Items with availableStock of zero or below are drawn at 40% opacity, and in-stock
            // items at full opacity. Both values are set on every bind, so a reused view always
            // gets reset.
            imageView.alpha = if (isInStock(item)) 1f else .4f
            itemSlotBinding.tvOriginalPrice.alpha = if (isInStock(item)) 1f else .4f
            itemSlotBinding.tvPrice.alpha = if (isInStock(item)) 1f else .4f
            itemSlotBinding.tvItemName.alpha = if (isInStock(item)) 1f else .4f

            if (!showBrandLogo) {
                itemSlotBinding.ivBrandLogo.visibility = View.GONE
            } else {
                val brand = item.manufacturerItemProperties.brand
                if (brand != null) {
                    val brandLogoUrl = brand.brandLogo?.currentUrl
                    // With a brand but no logo URL the logo is hidden, so a recycled view does not
                    // keep the previous item's logo.
                    if (brandLogoUrl != null) {
                        itemSlotBinding.ivBrandLogo.visibility = View.VISIBLE
                        CoroutineBuilders.loadBrandImage(brandLogoUrl, itemSlotBinding.ivBrandLogo)
                    } else {
                        itemSlotBinding.ivBrandLogo.visibility = View.GONE
                    }
                } else {
                    itemSlotBinding.ivBrandLogo.visibility = View.GONE
                }
            }
        } ?: run {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row.
            cardView.visibility = View.INVISIBLE
        }
    }

    /** The feed adapter's name for [bind]. */
    fun bindItem(i: Int, baseItemMnuV2: BaseItemMnuV2?) = bind(i, baseItemMnuV2)

    /** The feed adapter's name for [viewsByItemId], as the tracked views take it. */
    @Suppress("UNCHECKED_CAST")
    val viewMap get() = viewsByItemId as Map<Any, Any>
}
