/*
 * Holds the twelve child views of a highlighted item card under a FrameLayout root. These are four
 * LinearLayout containers (card, title, brand and details), two ImageViews for the cover and brand
 * logo, and six TextViews for the name, brand, price, original price, delivery estimate and tags.
 * inflate builds the tree and hands it to bind. bind can also wrap an already inflated tree of
 * this layout.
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

/** View binding of layout/highlighted_item.xml, written by hand in the generated form. */
class HighlightedItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val cardContainer: LinearLayout,
    @JvmField val ivStoreCoverImage: ImageView,
    @JvmField val titleContainer: LinearLayout,
    @JvmField val tvItemName: TextView,
    @JvmField val brandContainer: LinearLayout,
    @JvmField val ivBrandLogo: ImageView,
    @JvmField val tvBrandName: TextView,
    @JvmField val detailsContainer: LinearLayout,
    @JvmField val tvPrice: TextView,
    @JvmField val tvOriginalPrice: TextView,
    @JvmField val tvEstimatedDelivery: TextView,
    @JvmField val cvTags: TextView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HighlightedItemBinding {
            val root = inflater.inflate(R.layout.highlighted_item, parent, false)
            // The root is attached here only when attachToParent is true and parent is non-null,
            // because the inflater was told not to attach.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are matched to the constructor by position. Six are TextViews and four are
         * LinearLayouts, so swapping, say, the tvPrice and tvOriginalPrice lines compiles and runs
         * but leaves each field on the other's view. Only a class mismatch between an id and its
         * parameter fails, with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): HighlightedItemBinding =
            HighlightedItemBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.cardContainer),
                ViewCompat.requireViewById(rootView, R.id.ivStoreCoverImage),
                ViewCompat.requireViewById(rootView, R.id.titleContainer),
                ViewCompat.requireViewById(rootView, R.id.tvItemName),
                ViewCompat.requireViewById(rootView, R.id.brandContainer),
                ViewCompat.requireViewById(rootView, R.id.ivBrandLogo),
                ViewCompat.requireViewById(rootView, R.id.tvBrandName),
                ViewCompat.requireViewById(rootView, R.id.detailsContainer),
                ViewCompat.requireViewById(rootView, R.id.tvPrice),
                ViewCompat.requireViewById(rootView, R.id.tvOriginalPrice),
                ViewCompat.requireViewById(rootView, R.id.tvEstimatedDelivery),
                ViewCompat.requireViewById(rootView, R.id.cvTags),
            )
    }
}
