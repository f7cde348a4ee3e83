/*
 * Wraps a text row: a LinearLayout root holding a text container LinearLayout plus title and body
 * TextViews. inflate builds the tree and calls bind, the single place that fills the fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/indexed_item.xml (the modular feed's text row), written by hand in the generated form. */
class IndexedItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val itemTextContainer: LinearLayout,
    @JvmField val itemTextTitleTv: TextView,
    @JvmField val itemTextBodyTv: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): IndexedItemBinding {
            val root = inflater.inflate(R.layout.indexed_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The title and body are both TextViews. Swapping their lines would compile and bind each
         * field to the other view, so keep this order equal to the constructor's.
         */
        @JvmStatic
        fun bind(rootView: View): IndexedItemBinding =
            IndexedItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.itemTextContainer),
                ViewCompat.requireViewById(rootView, R.id.itemTextTitleTv),
                ViewCompat.requireViewById(rootView, R.id.itemTextBodyTv),
            )
    }
}
