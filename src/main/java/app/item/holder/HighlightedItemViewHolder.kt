package app.item.holder

import databinding.HighlightedItemBinding

/**
 * The brand flag is fixed per holder, so a recycled holder keeps it.
 */
class HighlightedItemViewHolder(
  val binding: HighlightedItemBinding,
  val itemChangedCallback: ItemChangedCallback,
  val showBrand: Boolean
) : BaseItemViewHolder(binding.root)
