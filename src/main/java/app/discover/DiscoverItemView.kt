package app.discover

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cards.DiscoverItemTag
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** A discover item list's item view: the item's name and store, and a favourite button tagged with the item. */
abstract class DiscoverItemView(context: Context, orientation: Int) : LinearLayout(context) {
    val name = TextView(context)
    val favorite = TextView(context)

    init {
        this.orientation = orientation
        // 12dp in pixels, truncated; for example 36 at density 3.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // In a horizontal row the name has zero width and weight 1, so it fills whatever space the
        // favourite leaves. Otherwise it wraps its content.
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).takeIf { orientation == HORIZONTAL } ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(favorite)
        // Makes the whole view take taps, not just the favourite button.
        isClickable = true
    }

    /** Shows [item]; its favourite button tells whether it is a favourite. */
    open fun bind(item: BasicItem) {
        // Item and store name are formatted into one string through t17_item_and_store.
        name.text = context.getString(R.string.t17_item_and_store, item.information.name, item.store.storeNameAndBranch)
        favorite.setText(if (item.favorite) R.string.t17_favorite_on else R.string.t17_favorite_off)
        // The tag carries the item, so a tap handler can read it back from favourite.tag.
        favorite.tag = DiscoverItemTag(item)
    }

    /** Calls [listener] with the favourite button when it is tapped. */
    fun setFavoriteOnClickLister(listener: (View) -> Unit) = favorite.setOnClickListener(listener)
}

/** A discover item list's item as a row. */
class DiscoverItemRowView(context: Context) : DiscoverItemView(context, HORIZONTAL)
