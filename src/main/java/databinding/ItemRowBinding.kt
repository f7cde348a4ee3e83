/*
 * Wraps a list row: a LinearLayout root with a content container LinearLayout, an ImageView, and
 * header, description and footer TextViews. inflate builds the tree and calls bind, which resolves
 * each child with requireViewById.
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

/** View binding of layout/item_row.xml, written by hand in the generated form. */
class ItemRowBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val headerView: TextView,
    @JvmField val descriptionView: TextView,
    @JvmField val footerView: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemRowBinding {
            val root = inflater.inflate(R.layout.item_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The three TextViews share a class, so their order must match the constructor's. Swapping
         * the headerView and footerView lines compiles and binds each field to the other view. A
         * missing id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemRowBinding =
            ItemRowBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.contentContainer),
                ViewCompat.requireViewById(rootView, R.id.imageView),
                ViewCompat.requireViewById(rootView, R.id.headerView),
                ViewCompat.requireViewById(rootView, R.id.descriptionView),
                ViewCompat.requireViewById(rootView, R.id.footerView),
            )
    }
}
