/*
 * Binds one manufacturer item card: a click area, a cover image with overlay and status badge, a
 * brand logo and name, a store name, an ItemTagsView, pickup info with its time, and original and
 * current prices. inflate delegates to bind after inflating, and bind resolves all twelve children
 * by id beneath the FrameLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import ui.ItemTagsView

/** View binding of layout/manufacturer_item.xml, written by hand in the generated form. */
class ManufacturerItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val clickArea: LinearLayout,
    @JvmField val ivStoreCoverImage: ImageView,
    @JvmField val coverOverlay: View,
    @JvmField val statusBadge: TextView,
    @JvmField val ivBrandLogo: ImageView,
    @JvmField val tvBrandName: TextView,
    @JvmField val storeName: TextView,
    @JvmField val cvTags: ItemTagsView,
    @JvmField val pickupInfo: LinearLayout,
    @JvmField val pickupTime: TextView,
    @JvmField val originalPrice: TextView,
    @JvmField val price: TextView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ManufacturerItemBinding {
            // The inflated card is not attached here; parent only supplies layout params. A list
            // adapter can therefore call inflate(inflater, parent) and let the list attach the row
            // itself.
            val root = inflater.inflate(R.layout.manufacturer_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * cvTags resolves to the custom ItemTagsView, so the layout must declare that exact class
         * at that id or the cast fails.
         */
        @JvmStatic
        fun bind(rootView: View): ManufacturerItemBinding =
            ManufacturerItemBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.clickArea),
                ViewCompat.requireViewById(rootView, R.id.ivStoreCoverImage),
                ViewCompat.requireViewById(rootView, R.id.coverOverlay),
                ViewCompat.requireViewById(rootView, R.id.statusBadge),
                ViewCompat.requireViewById(rootView, R.id.ivBrandLogo),
                ViewCompat.requireViewById(rootView, R.id.tvBrandName),
                ViewCompat.requireViewById(rootView, R.id.storeName),
                ViewCompat.requireViewById(rootView, R.id.cvTags),
                ViewCompat.requireViewById(rootView, R.id.pickupInfo),
                ViewCompat.requireViewById(rootView, R.id.pickupTime),
                ViewCompat.requireViewById(rootView, R.id.originalPrice),
                ViewCompat.requireViewById(rootView, R.id.price),
            )
    }
}
