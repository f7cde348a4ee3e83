/*
 * Wraps a LinearLayout root and one child LinearLayout found by the itemsContainer id. inflate
 * inflates the tree and calls bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/item_view_fragment.xml, written by hand in the generated form. */
class ItemViewFragmentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val itemsContainer: LinearLayout,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemViewFragmentBinding {
            val root = inflater.inflate(R.layout.item_view_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root and child share the LinearLayout class but are obtained differently. The root
         * is cast from the argument, while itemsContainer must be found in its subtree, or
         * requireViewById throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemViewFragmentBinding =
            ItemViewFragmentBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.itemsContainer),
            )
    }
}
