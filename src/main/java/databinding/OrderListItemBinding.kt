/*
 * Binds one order list row with store name, item name, purchase date and price texts. inflate and
 * bind both return a binding whose four TextViews are found by id under the row's LinearLayout
 * root. Holding that binding avoids repeating the four lookups each time the row's texts are
 * refilled.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/order_list_item.xml, written by hand in the generated form. */
class OrderListItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val storeName: TextView,
    @JvmField val itemName: TextView,
    @JvmField val purchaseDate: TextView,
    @JvmField val price: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OrderListItemBinding {
            // parent is used only for layout params here; adding happens below, and only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.order_list_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OrderListItemBinding =
            OrderListItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.itemName),
                ViewCompat.requireViewById(rootView, R.id.purchaseDate),
                ViewCompat.requireViewById(rootView, R.id.price),
            )
    }
}
