package app.item.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base holder of the category carousel's cards. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
