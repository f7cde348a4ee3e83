/*
 * Holds the fourteen child views of the item info module under a LinearLayout root. These are
 * three LinearLayouts (priceLayout, llRating and timeInfoLayout), a LottieAnimationView, and ten
 * TextViews for the name, prices, discount, rating, rating count, no-rating notice and pickup
 * texts. inflate builds the tree and calls bind, which resolves every child with requireViewById.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of layout/item_info_module.xml, written by hand in the generated form. */
class ItemInfoModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val name: TextView,
    @JvmField val priceLayout: LinearLayout,
    @JvmField val price: TextView,
    @JvmField val tvOldPrice: TextView,
    @JvmField val tvDiscountPercentage: TextView,
    @JvmField val ivDynamicPricingAnimated: LottieAnimationView,
    @JvmField val llRating: LinearLayout,
    @JvmField val rating: TextView,
    @JvmField val ratingCount: TextView,
    @JvmField val tvNoRating: TextView,
    @JvmField val timeInfoLayout: LinearLayout,
    @JvmField val collectText: TextView,
    @JvmField val pickupDay: TextView,
    @JvmField val pickupTime: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemInfoModuleBinding {
            val root = inflater.inflate(R.layout.item_info_module, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Ten of these arguments are TextViews, so the compiler checks little of this order.
         * Moving pickupDay below pickupTime, for example, compiles and leaves each field on the
         * other's view. Only the LinearLayout and LottieAnimationView slots catch a wrong class,
         * with ClassCastException at bind time.
         */
        @JvmStatic
        fun bind(rootView: View): ItemInfoModuleBinding =
            ItemInfoModuleBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.name),
                ViewCompat.requireViewById(rootView, R.id.priceLayout),
                ViewCompat.requireViewById(rootView, R.id.price),
                ViewCompat.requireViewById(rootView, R.id.tvOldPrice),
                ViewCompat.requireViewById(rootView, R.id.tvDiscountPercentage),
                ViewCompat.requireViewById(rootView, R.id.ivDynamicPricingAnimated),
                ViewCompat.requireViewById(rootView, R.id.llRating),
                ViewCompat.requireViewById(rootView, R.id.rating),
                ViewCompat.requireViewById(rootView, R.id.ratingCount),
                ViewCompat.requireViewById(rootView, R.id.tvNoRating),
                ViewCompat.requireViewById(rootView, R.id.timeInfoLayout),
                ViewCompat.requireViewById(rootView, R.id.collectText),
                ViewCompat.requireViewById(rootView, R.id.pickupDay),
                ViewCompat.requireViewById(rootView, R.id.pickupTime),
            )
    }
}
