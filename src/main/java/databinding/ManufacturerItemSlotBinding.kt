/*
 * Binds one item slot: a cover image, store name and price, plus a ComposeView that hosts Compose
 * content inside the View-based layout. It is used on its own through inflate, or nested, as in
 * the row binding, by calling bind on a slot view already in a tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/manufacturer_item_slot.xml, written by hand in the generated form. */
class ManufacturerItemSlotBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivStoreCoverImage: ImageView,
    @JvmField val storeName: TextView,
    @JvmField val price: TextView,
    @JvmField val composeView: ComposeView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ManufacturerItemSlotBinding {
            val root = inflater.inflate(R.layout.manufacturer_item_slot, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind never inflates, so binding the same slot view twice yields two wrappers around the
         * same views, and each sees changes made through the other.
         */
        @JvmStatic
        fun bind(rootView: View): ManufacturerItemSlotBinding =
            ManufacturerItemSlotBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.ivStoreCoverImage),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.price),
                ViewCompat.requireViewById(rootView, R.id.composeView),
            )
    }
}
