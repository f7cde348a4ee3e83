package discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem
import listeners.FavoriteClickListener

/** A row of the discover item list. */
interface DiscoverListItem

/** A discover list row showing an item. */
class DiscoverItemEntry(private val item: BasicItem) : DiscoverListItem {
    /**
     * The item this row was created with.
     */
    fun getItem(): BasicItem = item
}

/** The discover item list's adapter: rows tell [favoriteListener] of favourite taps. */
abstract class DiscoverItemAdapter : RecyclerView.Adapter<DiscoverItemViewHolder>() {
    /**
     * Null until the adapter's owner assigns one. A new assignment replaces the earlier listener.
     */
    var favoriteListener: FavoriteClickListener? = null
}

/** A discover item list row's holder, showing [listItem] for [adapter]. */
class DiscoverItemViewHolder(view: View, val adapter: DiscoverItemAdapter, val listItem: DiscoverListItem) : RecyclerView.ViewHolder(view)
