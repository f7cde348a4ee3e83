package xb

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import Y6.ItemClickHandler
import yb.ListItem

/** A list of mixed rows ([ListItem]s); a tapped row goes to [onClickListener]. */
class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.RowHolder>() {
    /** The rows; changing them updates the list. */
    val itemAdapter = Rows()

    var onClickListener: ItemClickHandler? = null

    /** Each row class gets a view type of its own, so rows of one class share their views. */
    private val viewTypes = ArrayList<Class<out ListItem>>()

    override fun getItemCount() = itemAdapter.adapterItems.size

    override fun getItemViewType(position: Int): Int {
        val type = itemAdapter.adapterItems[position].javaClass
        return viewTypes.indexOf(type).takeIf { it >= 0 } ?: viewTypes.size.also { viewTypes.add(type) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = itemAdapter.adapterItems.first { it.javaClass == viewTypes[viewType] }
        return RowHolder(row.createView(parent))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = itemAdapter.adapterItems[position]
        row.bind(holder.itemView)
        holder.itemView.setOnClickListener { onClickListener?.onItemClick(row) }
    }

    class RowHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /** The adapter's rows. */
    inner class Rows {
        val adapterItems: MutableList<ListItem> = ArrayList()

        @SuppressLint("NotifyDataSetChanged")
        fun clear() {
            adapterItems.clear()
            notifyDataSetChanged()
        }

        fun add(items: List<ListItem>) {
            val start = adapterItems.size
            adapterItems.addAll(items)
            notifyItemRangeInserted(start, items.size)
        }
    }

    /** Drops every row. */
    fun clear() = itemAdapter.clear()

    /** Appends [rows] (list rows). */
    fun add(rows: List<*>) = itemAdapter.add(rows.map { it as ListItem })
}
