package extensions

import android.content.Context
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** The text of an item's buy button: buy while the item is on sale, sold out once it is not. */
fun buyButtonText(context: Context, item: BasicItem): String =
    context.getString(if (item.isActiveOrAvailable()) R.string.h4_item_buy else R.string.h4_item_sold_out)

/** Runs [action] with the view when it is clicked. */
fun View.setClickAction(action: (View) -> Unit) {
    // Each call replaces the view's earlier click listener. The clicked view is passed on to
    // action.
    setOnClickListener { action(it) }
}
