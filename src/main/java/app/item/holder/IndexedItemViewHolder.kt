package app.item.holder

import databinding.IndexedItemBinding

/**
 * The text style is fixed at construction, so later changes to the adapter's style skip it.
 */
class IndexedItemViewHolder(
  val binding: IndexedItemBinding,
  val textStyle: Int
) : BaseItemViewHolder(binding.root)
