package app.zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.inject.Navigator
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.ZenmeLixItemBinding
import extensions.Extensions

/** A surprise-bag row of the store preview; a tap opens its item. */
class ZenmeLixItemViewHolder(
    private val adapter: ZenmeLixItemListAdapter,
    val binding: ZenmeLixItemBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /** The item the row shows. */
    var observedItem: BasicItem? = null

    override fun onClick(v: View) {
        // A tap before an item is set does nothing.
        val item = observedItem ?: return
        // openedFrom marks the store preview as where the item view was opened from.
        Navigator.openItemView(Extensions.itemActivityClass(item), adapter.activity, item.information.itemId, openedFrom = "Store_Preview")
    }
}
