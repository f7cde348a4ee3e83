/*
 * Defines a list row for one item as three stacked text views made in code. createView builds the
 * empty row and bind fills it, so bind depends on the child order that createView sets up.
 */
package j5

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.DismissHandler
import com.app.tgtg.model.remote.item.response.BasicItem
import yb.ListItem

/**
 * An item row of a list: the item's name, its store and its discount label (from [labelMapper]);
 * a long press flips the item's favourite flag and tells [onFavoriteChanged].
 */
class ItemCard(
    val item: BasicItem,
    val onFavoriteChanged: (BasicItem) -> Unit,
    val labelMapper: DismissHandler,
) : ListItem {
    override fun createView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        repeat(3) { addView(TextView(context)) }
    }

    override fun bind(view: View) {
        val row = view as LinearLayout
        (row.getChildAt(0) as TextView).text = item.displayName ?: item.information.name
        (row.getChildAt(1) as TextView).text = item.store.storeNameAndBranch
        // The label can be null, and then its text view is set to GONE so it takes no space.
        val label = labelMapper.map(item.information)
        (row.getChildAt(2) as TextView).apply {
            text = label
            visibility = if (label == null) View.GONE else View.VISIBLE
        }
        // A long press flips favourite on the item object itself and then reports it; returning
        // true consumes the long press.
        row.setOnLongClickListener {
            item.favorite = !item.favorite
            onFavoriteChanged(item)
            true
        }
    }
}
