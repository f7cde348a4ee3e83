/*
 * Binds an order list header: an icon, a title and a count text in a LinearLayout. inflate
 * inflates the header without attaching and hands it to bind, which resolves the three children by
 * id. The binding fills in nothing, so callers set the texts and icon.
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

/** View binding of layout/order_list_header.xml, written by hand in the generated form. */
class OrderListHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val count: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OrderListHeaderBinding {
            val root = inflater.inflate(R.layout.order_list_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A view tree with another root type, such as a FrameLayout, fails the cast on the first
         * argument before any id lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): OrderListHeaderBinding =
            OrderListHeaderBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.icon),
                ViewCompat.requireViewById(rootView, R.id.title),
                ViewCompat.requireViewById(rootView, R.id.count),
            )
    }
}
