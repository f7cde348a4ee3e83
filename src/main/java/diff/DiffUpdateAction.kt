package diff

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Hands a list diff's updates to [adapter], whose rows follow its header row (so one position down). */
class DiffUpdateAction(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    /**
     * Adapter position 0 is the header, so list index i is adapter position i + 1. For example, an
     * insert at index 0 notifies position 1.
     */
    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position + 1, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position + 1, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition + 1, toPosition + 1)

    override fun onChanged(position: Int, count: Int, payload: Any?) = adapter.notifyItemRangeChanged(position + 1, count, payload)
}
