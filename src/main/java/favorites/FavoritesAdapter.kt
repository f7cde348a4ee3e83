/*
 * Binds favourite items to rows that show the item name, store and formatted price. submit
 * replaces the whole list and redraws every row. Each bind attaches click handlers to the row and
 * its remove button, and these handlers call onItemClick and onRemoveClick as they stand at click
 * time.
 */
package favorites

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.FlashSalesFavoriteItemBinding
import ui.formatPrice

/** The rows of the favourites list: each item with its store and price, openable and removable. */
class FavoritesAdapter : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {
    private val items = ArrayList<BasicItem>()

    var onItemClick: ((BasicItem) -> Unit)? = null
    var onRemoveClick: ((BasicItem) -> Unit)? = null

    class ViewHolder(val binding: FlashSalesFavoriteItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newItems: List<BasicItem>) {
        items.clear()
        /**
         * The elements are copied into the adapter's own list, so later changes to the caller's
         * list reach the rows only through another submit.
         */
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(FlashSalesFavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            itemName.text = item.information.name
            storeName.text = item.store.storeNameAndBranch
            price.text = formatPrice(item.information.displayPrice, 1)
            // The callbacks are read when the click happens, so they may be set after binding;
            // while they are null, a tap does nothing.
            root.setOnClickListener { onItemClick?.invoke(item) }
            removeButton.setOnClickListener { onRemoveClick?.invoke(item) }
        }
    }
}
