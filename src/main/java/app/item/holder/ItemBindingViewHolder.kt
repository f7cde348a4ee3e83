package app.item.holder

import databinding.ItemRowBinding

/**
 * Row holder bound to an item row layout; the root view becomes the holder's itemView.
 */
class ItemBindingViewHolder(
    val isEnabled: Boolean,
    val itemBinding: ItemRowBinding,
    val itemChangedCallback: ItemChangedCallback,
) : BaseItemViewHolder(itemBinding.root)
