/*
 * View holder over a DuoItemBinding root that carries a brand flag and a change callback.
 */
package app.item.holder

import databinding.DuoItemBinding

class ItemBindingViewHolder(
    val showBrand: Boolean,
    val binding: DuoItemBinding,
    val itemChangedCallback: ItemChangedCallback,
) : BaseItemViewHolder(binding.root)
