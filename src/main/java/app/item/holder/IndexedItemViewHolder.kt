package app.item.holder

import databinding.IndexedItemBinding

/**
 * The index is fixed at construction and does not follow the adapter position.
 */
class IndexedItemViewHolder(
  val binding: IndexedItemBinding,
  val index: Int
) : BaseItemViewHolder(binding.root)
