/*
 * Gives typed access to the manufacturer items layout: a FrameLayout root and its RecyclerView.
 * inflate builds the tree with the LayoutInflater and calls bind, which casts the root and looks
 * up the list by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/fragment_manufacturer_items.xml, written by hand in the generated form. */
class FragmentManufacturerItemsBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentManufacturerItemsBinding {
            val root = inflater.inflate(R.layout.fragment_manufacturer_items, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind runs after addView, so when attachToParent is true the returned binding already
            // sits in parent.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentManufacturerItemsBinding =
            FragmentManufacturerItemsBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.recyclerView),
            )
    }
}
