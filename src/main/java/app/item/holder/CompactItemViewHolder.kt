/*
 * Holds a highlighted item binding, exposing it next to the base holder's root.
 */
package app.item.holder

import databinding.HighlightedItemBinding

class CompactItemViewHolder(val binding: HighlightedItemBinding) : BaseItemViewHolder(binding.root)
