/*
 * Holds a simple item binding over the base item holder's root view.
 */
package app.item.holder

import databinding.SimpleItemBinding

class SimpleItemViewHolder(
  val binding: SimpleItemBinding
) : BaseItemViewHolder(binding.root)
