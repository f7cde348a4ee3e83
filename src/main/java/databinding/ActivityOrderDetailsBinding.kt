/*
 * Binds the order details screen on a LinearLayout root: a toolbar and a single order item, each
 * through its own binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_order_details.xml, written by hand in the generated form. */
class ActivityOrderDetailsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: OrderListToolbarBinding,
    @JvmField val order: OrderListItemBinding,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityOrderDetailsBinding {
            val root = inflater.inflate(R.layout.activity_order_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The order view is bound with OrderListItemBinding, so the details screen exposes the
         * same view references as an order list entry.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityOrderDetailsBinding =
            ActivityOrderDetailsBinding(
                rootView as LinearLayout,
                OrderListToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                OrderListItemBinding.bind(ViewCompat.requireViewById(rootView, R.id.order)),
            )
    }
}
