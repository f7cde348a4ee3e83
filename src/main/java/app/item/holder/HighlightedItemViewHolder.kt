package app.item.holder

import databinding.HighlightedItemBinding

/**
 * The highlighted flag is fixed per holder, so a recycled holder keeps it.
 */
class HighlightedItemViewHolder(
  val binding: HighlightedItemBinding,
  val itemChangedCallback: ItemChangedCallback,
  val highlighted: Boolean
) : BaseItemViewHolder(binding.root)
