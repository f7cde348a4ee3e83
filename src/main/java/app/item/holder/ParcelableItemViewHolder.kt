/*
 * Holds a recycler item binding and its callback, plus mutable slots for a nested RecyclerView and
 * a Parcelable state, both null until assigned.
 */
package app.item.holder

import android.os.Parcelable

import androidx.recyclerview.widget.RecyclerView

import databinding.RecyclerItemBinding

class ParcelableItemViewHolder(
  val binding: RecyclerItemBinding,
  val itemChangedCallback: ItemChangedCallback
) : BaseItemViewHolder(binding.root) {
  var recyclerView: RecyclerView? = null
  var savedState: Parcelable? = null
}
