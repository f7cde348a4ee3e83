/*
 * Holds a basic item binding over the base item holder's root.
 */
package app.item.holder

import databinding.BasicItemBinding

class BasicItemViewHolder(val binding: BasicItemBinding) : BaseItemViewHolder(binding.root)
