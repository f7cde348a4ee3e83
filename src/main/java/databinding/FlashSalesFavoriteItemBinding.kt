/*
 * Binds a flash-sale favourite row with item name, store name, price and a remove button, so an
 * adapter fills the row and wires removal through fields; inflate creates a row and bind resolves
 * an existing one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/flash_sales_favorite_item.xml, written by hand in the generated form. */
class FlashSalesFavoriteItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val itemName: TextView,
    @JvmField val storeName: TextView,
    @JvmField val price: TextView,
    @JvmField val removeButton: ImageButton,
) {
    /**
     * LinearLayout because bind casts the row root to it.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Rows from inflate are detached unless attachToParent is true, which suits adapters that
         * attach rows themselves.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FlashSalesFavoriteItemBinding {
            val root = inflater.inflate(R.layout.flash_sales_favorite_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Four lookups in constructor order; removeButton must be an ImageButton, a missing ID
         * throws IllegalArgumentException and a root of another class throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FlashSalesFavoriteItemBinding =
            FlashSalesFavoriteItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.itemName),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.price),
                ViewCompat.requireViewById(rootView, R.id.removeButton),
            )
    }
}
