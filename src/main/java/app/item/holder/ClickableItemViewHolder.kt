/*
 * Binds a clickable row by making its click area open the base holder's item dialog; bind ignores
 * the wrapper's contents, and the view type is 0.
 */
package app.item.holder

import databinding.ClickableItemBinding

import listitem.ItemWrapper
import adapter.ClickableBaseViewHolder

class ClickableItemViewHolder(
  val binding: ClickableItemBinding,
  val itemChangedCallback: AdapterCallback
) : ClickableBaseViewHolder(binding, itemChangedCallback) {

  override fun bind(itemWrapper: ItemWrapper?) {
    binding.clickArea.setOnClickListener { showItemDialog() }
  }

  companion object {
    const val VIEW_TYPE = 0
  }
}
