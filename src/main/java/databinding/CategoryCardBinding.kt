/*
 * Turns a category card tree into four typed references, title, subTitle, shopAll and
 * categoryIconIv, so code filling a carousel card sets text and icon directly; inflate creates a
 * card and bind resolves one that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/category_card.xml (a card of the feed's category carousel), written by hand in the generated form. */
class CategoryCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val subTitle: TextView,
    @JvmField val shopAll: TextView,
    @JvmField val categoryIconIv: ImageView,
) {
    /**
     * Typed as LinearLayout because bind casts the root to that class.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * With parent given and attachToParent false, the card gets the parent's layout params but
         * stays detached, as list adapters expect.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CategoryCardBinding {
            val root = inflater.inflate(R.layout.category_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Order of the four lookups must match the constructor; a missing ID throws
         * IllegalArgumentException, a root of another class throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): CategoryCardBinding =
            CategoryCardBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.title),
                ViewCompat.requireViewById(rootView, R.id.subTitle),
                ViewCompat.requireViewById(rootView, R.id.shopAll),
                ViewCompat.requireViewById(rootView, R.id.categoryIconIv),
            )
    }
}
