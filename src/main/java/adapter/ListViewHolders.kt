package adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.ItemCardBinding
import databinding.StoreInfoRowBinding

/** A list row with one action button; [onActionClicked] runs when it is tapped. */
class ActionViewHolder(view: View, val onActionClicked: () -> Unit) : RecyclerView.ViewHolder(view)

/** Told when the user made an item a favourite or took it off. */
fun interface FavoriteChangedListener {
    /**
     * Being a fun interface, a lambda can serve as the listener.
     */
    fun onFavoriteChanged(item: BasicItem)
}

/** An item card row whose heart toggles [item]'s favourite flag and tells [listener]. */
class ItemFavoriteHolder(
    val binding: ItemCardBinding,
    val item: BasicItem,
    val listener: FavoriteChangedListener,
) : RecyclerView.ViewHolder(binding.root)

/** The store information row; its info button explains the store's details in a popup. */
class StoreInfoViewHolder(
    val inflater: LayoutInflater,
    val row: StoreInfoRowBinding,
) : RecyclerView.ViewHolder(row.root)
