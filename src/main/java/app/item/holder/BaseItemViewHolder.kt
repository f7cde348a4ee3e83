/*
 * Abstract RecyclerView view holder base that adds nothing to its parent.
 */
package app.item.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
