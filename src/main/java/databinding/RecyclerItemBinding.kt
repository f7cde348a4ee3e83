/*
 * Binds the carousel row layout: a LinearLayout root holding a category title TextView and a
 * RecyclerView, which bind finds by id after inflate has built the tree. The binding only stores
 * the views and sets no adapter or layout manager on itemsRV.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/recycler_item.xml (the modular feed's carousel row), written by hand in the generated form. */
class RecyclerItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val categoryNameTv: TextView,
    @JvmField val itemsRV: RecyclerView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RecyclerItemBinding {
            val root = inflater.inflate(R.layout.recycler_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind can also wrap a view inflated elsewhere, as long as its root is a LinearLayout
         * containing both ids.
         */
        @JvmStatic
        fun bind(rootView: View): RecyclerItemBinding =
            RecyclerItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.categoryNameTv),
                ViewCompat.requireViewById(rootView, R.id.itemsRV),
            )
    }
}
