/*
 * Wraps the rating module layout: a LinearLayout root and one TextView found by the ratingText id.
 * inflate creates the tree and returns the result of bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/item_rating_module.xml, written by hand in the generated form. */
class ItemRatingModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ratingText: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemRatingModuleBinding {
            val root = inflater.inflate(R.layout.item_rating_module, parent, false)
            // With a null parent, the inflater has no layout params to apply to the root, and the
            // next line attaches nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemRatingModuleBinding =
            ItemRatingModuleBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.ratingText),
            )
    }
}
