package recycler

import databinding.EmptyItemBinding

/** The row of view type 0: the loading row and any row with nothing to show. */
class EmptyViewHolder(val binding: EmptyItemBinding) : ItemViewHolder(binding.root)
