package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listitem.ItemWrapper

/** A row of an [ItemAdapter]; rows with content override [bind]. */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The default binds nothing, which is all empty and loading rows need.
     */
    open fun bind(itemWrapper: ItemWrapper?) {}
}
