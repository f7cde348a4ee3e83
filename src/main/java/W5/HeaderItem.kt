package W5

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import yb.ListItem

/** A text row of a bucket list (its description or a separator), with the icon [iconRes] before it; -1 is none. */
class HeaderItem(val text: String?, val iconRes: Int) : ListItem {
    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 16dp truncated to pixels: a density of 2.75 gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER_VERTICAL
        // The gap to the icon is half the padding, 22 at that density.
        compoundDrawablePadding = padding / 2
    }

    override fun bind(view: View) {
        (view as TextView).text = text
        // -1 becomes 0, which clears the start drawable.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (iconRes == -1) 0 else iconRes, 0, 0, 0)
    }
}
