/*
 * Holds an item binding and its change callback, and declares view type 0 for adapters.
 */
package app.item.holder

import databinding.ItemBinding

class ItemViewHolder(
  val binding: ItemBinding,
  val itemChangedCallback: ItemChangedCallback
) : BaseItemViewHolder(binding.root) {
  companion object {
    const val VIEW_TYPE = 0
  }
}
