/*
 * Sets the click area's padding from the spacing level: a positive level gives 26dp on the sides
 * and 48dp top and bottom, while zero or a negative level doubles the vertical padding to 96dp.
 */
package app.item.holder

import databinding.PaddedItemBinding

import util.dp

import listitem.ItemWrapper
import adapter.PaddedBaseViewHolder

class PaddedItemViewHolder(
  val binding: PaddedItemBinding,
  val spacingLevel: Int,
  itemChangedCallback: AdapterCallback
) : PaddedBaseViewHolder(binding.root) {
  override fun bind(itemWrapper: ItemWrapper?) {
    if (spacingLevel > 0) {
      binding.clickArea.setPadding(26.dp, 48.dp, 26.dp, 48.dp)
    }
    else {
      binding.clickArea.setPadding(26.dp, 96.dp, 26.dp, 96.dp)
    }
  }
}
