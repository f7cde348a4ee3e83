/*
 * Binds the order list toolbar: a back ImageButton and a title text under a LinearLayout root.
 * inflate creates the toolbar and calls bind, which resolves both children by id. The binding
 * registers no listeners, so the caller wires up back navigation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/order_list_toolbar.xml, written by hand in the generated form. */
class OrderListToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val title: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OrderListToolbarBinding {
            val root = inflater.inflate(R.layout.order_list_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            // Returns bind(root), so the binding always wraps the toolbar view itself, never
            // parent, whatever attachToParent is.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OrderListToolbarBinding =
            OrderListToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.backButton),
                ViewCompat.requireViewById(rootView, R.id.title),
            )
    }
}
