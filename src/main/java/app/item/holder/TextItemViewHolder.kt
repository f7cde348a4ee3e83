package app.item.holder

import android.view.View
import recycler.ItemViewHolder

/** The text row of the paged manufacturer list; its layout is fixed, so it binds nothing. */
class TextItemViewHolder(itemView: View) : ItemViewHolder(itemView)
