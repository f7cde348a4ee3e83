package recycler

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.item.holder.ItemChangedCallback
import listitem.ItemKind
import listitem.ItemWrapper

/**
 * Base of the paged item lists: it owns the rows (shared with the caller by reference), maps each
 * row's kind to a view type and shows a loading row (view type 0) after the last one.
 */
abstract class ItemAdapter(
    itemChangedCallback: ItemChangedCallback,
    private val items: ArrayList<ItemWrapper>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row view types start at 1 because 0 is the loading and empty row.
     */
    protected val viewTypeItem = 1
    protected val viewTypeClickable = 2
    protected val viewTypePadded = 3
    protected val viewTypeText = 4
    protected val viewTypeNps = 5
    protected val viewTypeMap = 6

    private var loadingShown = false

    abstract fun bindItem(holder: ItemViewHolder, position: Int)

    /**
     * The count is the rows plus one while the loading row shows; a null list counts as none.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + if (loadingShown) 1 else 0

    /**
     * The loading row's position is past the list, so it and any unmapped kind get type 0.
     */
    override fun getItemViewType(position: Int): Int =
        when (items?.getOrNull(position)?.kind) {
            ItemKind.BASE_ITEM -> viewTypeItem
            ItemKind.ITEM_EXTRA_4 -> viewTypeNps
            else -> 0
        }

    /** Appends a row; the loading row, if shown, gives way to it. */
    fun addItem(item: ItemWrapper) {
        // A null list takes no rows; the item is dropped.
        if (items == null) return
        if (loadingShown) {
            loadingShown = false
            // The loading row sits at items.size, e.g. 10 with 10 rows, and the new row takes that
            // position.
            notifyItemRemoved(items.size)
        }
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /** Shows the loading row after the last row; the view model calls it from a background thread. */
    fun showLoading() {
        // Posted to the main thread, as RecyclerView must be notified there.
        Handler(Looper.getMainLooper()).post {
            // The check keeps a second call from adding a second loading row.
            if (!loadingShown) {
                loadingShown = true
                // With the flag set, itemCount − 1 is the loading row's position.
                notifyItemInserted(itemCount - 1)
            }
        }
    }
}
