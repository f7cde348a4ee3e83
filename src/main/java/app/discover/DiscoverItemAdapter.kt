package app.discover

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cards.ItemCardView
import com.app.tgtg.model.remote.item.response.BasicItem
import entries.DiscoverEntry
import entries.DiscoverHeader
import listeners.ClickListener

/**
 * A discover bucket's item list: headers and items, as rows or as cards ([asCards]); a new list is diffed in through
 * [DiscoverItemsDiffCallback]. An item tap goes to [clickListener], a favourite tap to [favoriteDelegate].
 */
class DiscoverItemAdapter(val favoriteDelegate: FavoriteDelegate, private val asCards: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Turns an item's favourite over. */
    fun interface FavoriteDelegate {
        /**
         * Gets the item as currently shown; the adapter does not change it itself.
         */
        fun changeFavoriteState(item: BasicItem)
    }

    var clickListener: ClickListener? = null

    /**
     * Change it through update. Editing it directly sends no change notifications to the list.
     */
    val entries = ArrayList<DiscoverEntry>()

    /** Shows [newEntries], moving only the rows that changed. */
    fun update(newEntries: List<DiscoverEntry>) {
        // Both lists are copied first, so the diff compares snapshots while entries is cleared and
        // refilled.
        val result = DiffUtil.calculateDiff(DiscoverItemsDiffCallback(ArrayList(entries), ArrayList(newEntries)))
        entries.clear()
        entries.addAll(newEntries)
        // Dispatched after entries holds the new list, so the notified positions match what
        // onBindViewHolder reads.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = entries.size

    /**
     * Any entry that is not a header gets the ITEM view.
     */
    override fun getItemViewType(position: Int): Int = if (entries[position] is DiscoverHeader) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        else DiscoverItemViewHolder(this, if (asCards) ItemCardView(parent.context) else DiscoverItemRowView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An entry that is neither a header nor a BasicItem is left unbound.
        when (val entry = entries[position]) {
            is DiscoverHeader -> (holder.itemView as TextView).text = entry.title
            is BasicItem -> (holder.itemView as DiscoverItemView).bind(entry)
        }
    }

    private companion object {
        /**
         * Only these two view types exist. A header's holder is a bare TextView.
         */
        const val HEADER = 0
        const val ITEM = 1
    }
}
