/*
 * Binds one item card: cover image, brand logo, item name, price, original price, tags text and a
 * ComposeView. DuoItemBinding builds two of these from its included slots; inflate builds a single
 * slot.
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

/** View binding of layout/duo_item_slot.xml (one item card of the two-item row), written by hand in the generated form. */
class DuoItemSlotBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivStoreCoverImage: ImageView,
    @JvmField val ivBrandLogo: ImageView,
    @JvmField val tvItemName: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvOriginalPrice: TextView,
    @JvmField val cvTags: TextView,
    @JvmField val composeView: ComposeView,
) {
    /**
     * LinearLayout because bind casts the slot root to it.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * With attachToParent false the slot is returned detached and only takes layout params
         * from parent.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DuoItemSlotBinding {
            val root = inflater.inflate(R.layout.duo_item_slot, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Seven lookups in constructor order; cvTags must be a TextView and composeView a
         * ComposeView or the assignment throws ClassCastException, and a missing ID throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): DuoItemSlotBinding =
            DuoItemSlotBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.ivStoreCoverImage),
                ViewCompat.requireViewById(rootView, R.id.ivBrandLogo),
                ViewCompat.requireViewById(rootView, R.id.tvItemName),
                ViewCompat.requireViewById(rootView, R.id.tvPrice),
                ViewCompat.requireViewById(rootView, R.id.tvOriginalPrice),
                ViewCompat.requireViewById(rootView, R.id.cvTags),
                ViewCompat.requireViewById(rootView, R.id.composeView),
            )
    }
}
