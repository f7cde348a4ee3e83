/*
 * Wraps a basic item binding, handing only its root view to the callback base holder.
 */
package app.item.holder

import databinding.BasicItemBinding

import adapter.CallbackBaseViewHolder

class CallbackItemViewHolder(
  val binding: BasicItemBinding,
  itemChangedCallback: AdapterCallback
) : CallbackBaseViewHolder(binding.root)
