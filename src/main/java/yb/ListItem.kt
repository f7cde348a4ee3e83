package yb

import android.view.View
import android.view.ViewGroup

/** One row of an [xb.ItemsAdapter] list: it makes its view and fills it. */
interface ListItem {
    fun createView(parent: ViewGroup): View

    fun bind(view: View)
}
