/*
 * Binds one manufacturer item into a card: cover image, name, optional brand, pickup or delivery
 * line, price and struck-through original price, tags, availability dimming, a spoken description,
 * and a click that reports the item to the adapter callback. bind reads everything from the
 * wrapper's item on each call. Each optional view gets its visibility set on every path, so a
 * recycled holder does not keep the previous item's brand, tags or original price. The brand flag
 * is fixed per holder. A null item hides the click area instead of binding.
 */
package app.item.holder

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import databinding.ManufacturerItemBinding

import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.Price

import listitem.ItemWrapper
import adapter.ManufacturerBaseViewHolder

import util.clearImage
import util.itemName
import util.loadBrandLogo
import util.loadImage
import util.tagsText
import ui.formatDistance
import ui.formatPrice
import pickup.pickupText

internal class ManufacturerItemViewHolder(
  val binding: ManufacturerItemBinding,
  val itemChangedCallback: AdapterCallback,
  val showBrand: Boolean
) : ManufacturerBaseViewHolder(binding, adapterCallback = itemChangedCallback) {
  override fun bind(itemWrapper: ItemWrapper?) {
    // A null wrapper or a null item gives null here; a non-null item of any other type makes the
    // cast throw ClassCastException.
    val item = itemWrapper?.item as ManufacturerItem?
    val params = ManufacturerItemParams(showBrand, item, binding, itemChangedCallback)
    val clickArea = binding.clickArea
    if (item != null) {
      clickArea.isVisible = true
      val url = item.information.coverPicture.currentUrl
      clearImage(binding.ivStoreCoverImage)
      loadImage(url, binding.ivStoreCoverImage)

      val root = binding.root
      val name = root.context.itemName(item)
      binding.storeName.text = name

      val tvBrandName = binding.tvBrandName
      val ivBrandLogo = binding.ivBrandLogo

      // The brand views show only when this holder was built with showBrand and the item carries
      // brand information; every other path hides both the logo and the name.
      if (showBrand) {

        val brand =
          item.information.manufacturerInformation?.brand

        if (brand != null) {
          val brandLogo = brand.brandLogo
          // Without a logo URL the logo view is hidden.
          brandLogo?.currentUrl?.let { logoUrl ->
            ivBrandLogo.isVisible = true
            loadBrandLogo(logoUrl, ivBrandLogo)
          } ?: run { ivBrandLogo.isVisible = false }
          tvBrandName.isVisible = true
          tvBrandName.text = brand.brandName
        }
        else {

          ivBrandLogo.isVisible = false
          tvBrandName.isVisible = false
        }
      }
      else {

        ivBrandLogo.isVisible = false
        tvBrandName.isVisible = false
      }

      val itemState = item.itemState
      val pickupTime = binding.pickupTime
      pickupTime.isVisible = true
      // An item whose state is INACTIVE_TODAY gets a fixed string resource; any other state
      // formats the estimated delivery into a template string resource.
      pickupTime.text = if (itemState == ItemState.INACTIVE_TODAY) {
        root.context.getString(2132019114)
      }
      else {
        String.format(
          root.context.getString(2132018384),
          item.information?.manufacturerInformation?.estimatedDelivery
        )
      }

      val priceText = formatPrice(item.information.displayPrice, 1)
      val priceTextView = binding.price

      priceTextView .text = priceText

      // Availability picks one of two color resources for the price, which stays at full alpha
      // while the other views dim.
      priceTextView.setTextColor(
        ContextCompat.getColor(root.context, when(item.isAvailable) {true -> 2131100541 else -> 2131100523 }))

      // A null tag list is set as empty, and the container is hidden unless at least one tag
      // exists.
      val list = item.itemTags ?: emptyList()
      val tagContainer = binding.cvTags
      tagContainer.setTags(list)
      tagContainer.isVisible = item.itemTags?.isNotEmpty() ?: false

      with(binding.originalPrice) {
        val value = item.information.displayValue
        // A zero value is treated as no original price, which hides the view; the strike-through
        // flag is only ever added.
        if (value != null && (item.information.displayValue as Price).minorUnits != 0) {
          isVisible = true

          text = formatPrice(item.information.displayValue, 1)
          paintFlags = paintFlags or STRIKE_THRU_TEXT_FLAG
        }
        else {
          isVisible = false
        }
      }

      // Unavailable items draw six views at 0.4 opacity, while available ones draw them at 1.0.
      val alpha =
        if (item.isAvailable) 1.0f
        else 0.4f
      with(binding) {
        ivStoreCoverImage.alpha = alpha
        pickupInfo.alpha = alpha
        coverOverlay.alpha = alpha
        statusBadge.alpha = alpha
        pickupTime.alpha = alpha
        originalPrice.alpha = alpha
      }
      val context = root.context
      // The content description joins the name, tags text, pickup text, distance, formatted price
      // and formatted original price, with "... " after each part except the tags text.
      val sb = StringBuilder()
      sb.append(context.itemName(item)).append("... ")
      sb.append(tagsText(item.itemTags))
      sb.append(context.pickupText(item.pickupInterval, item.itemState, false)).append("... ")
      sb.append(formatDistance(item.distance))
        .append("... ")
      sb.append(
        String.format(
          context.getString(2132019299),
          formatPrice(item.information.displayPrice, 1)
        )
      ).append("... ")
      sb.append(
        String.format(
          context.getString(2132019297),
          formatPrice(item.information.displayValue, 1)
        )
      ).append("... ")

      val accessibilityContent = sb.toString()
      root.contentDescription = accessibilityContent
      // The listener captures this bind's params, so a click reports the item bound at that time;
      // a null callback makes the click do nothing.
      clickArea.setOnClickListener { params.itemChangedCallback?.onItemClicked(params.manufacturerItem) }
    }
    else {
      // Without an item, only the click area is touched and hidden; the other views keep their
      // last values.
      clickArea.isVisible = false
    }
  }
}
