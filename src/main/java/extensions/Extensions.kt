package extensions

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import util.ContextUtils

/**
 * App-wide helpers, exposed as static methods for Java callers.
 */
object Extensions {
    /** Tells the user that [error] stopped what they did: its message, or a general one. */
    @JvmStatic
    fun showError(context: Context, error: Throwable) {
        // A throwable without a message falls back to the general string. The toast is always
        // short.
        Toast.makeText(context, error.message ?: context.getString(R.string.msg_something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /** The screen an item opens in: the manufacturer item screen for delivered items, the item view otherwise. */
    @JvmStatic
    fun itemActivityClass(item: BasicItem): Class<out Activity> =
        if (item.itemType == ItemType.MANUFACTURER) ManufacturerItemDetailsActivity::class.java else ItemViewActivity::class.java

    /** The activity [context] belongs to, or null when it belongs to none. */
    @JvmStatic
    fun findActivity(context: Context): Activity? = ContextUtils.unwrap(context) as? Activity
}
