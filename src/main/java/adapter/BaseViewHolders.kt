package adapter

import android.view.View
import app.item.holder.ItemChangedCallback
import databinding.ClickableItemBinding
import databinding.ManufacturerItemBinding
import recycler.ItemViewHolder

/** Base of the manufacturer item row. */
open class ManufacturerBaseViewHolder(
    binding: ManufacturerItemBinding,
    val adapterCallback: ItemChangedCallback,
) : ItemViewHolder(binding.root)

/** Base of the clickable row; [listener] is the host the row's click goes to. */
open class ClickableBaseViewHolder(
    binding: ClickableItemBinding,
    val listener: ItemChangedCallback,
) : ItemViewHolder(binding.root) {
    /** The row's click action; this base row has none of its own. */
    open fun showItemDialog() {}
}

/** Base of the padded spacer row. */
open class PaddedBaseViewHolder(itemView: View) : ItemViewHolder(itemView)

/** Base of the NPS rating row. */
open class CallbackBaseViewHolder(itemView: View) : ItemViewHolder(itemView)

/** Base of the row of up to four item slots. */
open class MapBaseViewHolder(itemView: View) : ItemViewHolder(itemView)
