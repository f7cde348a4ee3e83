/*
 * Binds a row of up to four manufacturer items into map slots, each showing a cover image, name,
 * price and allergens, with clicks reported through a bindings holder. Each bind creates a new
 * ItemBindingsHolder around the items, binding and callback. It records each bound slot's root
 * view by item id in that holder's cache. It then copies the cache into the listener's view map
 * when the listener is a ManufacturerPagingController.
 */
package app.item.holder

import androidx.core.view.isVisible

import databinding.ManufacturerItemRowBinding

import listitem.ItemWrapper
import adapter.MapBaseViewHolder

import util.clearImage
import util.loadImage
import ui.AllergensSection
import ui.formatPrice
import logging.AppLogger

internal class MapItemViewHolder(
  val itemBinding: ManufacturerItemRowBinding,
  val itemChangedCallback: AdapterCallback
) : MapBaseViewHolder(itemBinding.root) {

  override fun bind(itemWrapper: ItemWrapper?) {
    val items = itemWrapper?.items
    val bindingsHolder = ItemBindingsHolder(items = items, itemBinding, itemChangedCallback)
    val viewMap = bindingsHolder.bindingCache
    if (itemWrapper != null) {
      items?.forEachIndexed { index, item ->
        val rowBinding = bindingsHolder.itemBinding
        // A row holds four slots; any further index falls back to the first slot
        val slotBinding = when (index) {
          0 -> rowBinding.firstSlot
          1 -> rowBinding.secondSlot
          2 -> rowBinding.thirdSlot
          3 -> rowBinding.fourthSlot
          else -> rowBinding.firstSlot
        }
        val root = slotBinding.root

        if (item != null) {
          root.isVisible = true
          val url = item.information.coverPicture.currentUrl
          clearImage(slotBinding.ivStoreCoverImage)
          loadImage(url, slotBinding.ivStoreCoverImage)

          val context = root.context
          // A missing context logs a warning and leaves the name empty; otherwise a null or empty
          // item name falls back to a string resource.
          val title = when (context == null) {
            true -> with(AppLogger.logger) {
              warn("context null, returning empty name")
              ""
            }
            else -> {
              val name = item.information.name
              if (!name.isNullOrEmpty()) item.information.name!! else context.getString(2132018067)
            }
          }
          slotBinding.storeName.text = title

          val priceText = formatPrice(item.information.displayPrice, 1)
          slotBinding.price.text = priceText

          root.setOnClickListener {
            bindingsHolder.handleMapViewSelectedClick(item)
          }
          val itemId = item.information.itemId
          // A later item with the same id replaces the earlier entry, so the cache keeps the last
          // slot bound for each id.
          viewMap[itemId] = root

          slotBinding.composeView.setContent {
            AllergensSection(item = item)
          }
        }
        else {
          root.isVisible = false
        }
      }
    }
    (bindingsHolder.listener as ManufacturerPagingController?)?.viewMap?.putAll(viewMap)
  }
}
