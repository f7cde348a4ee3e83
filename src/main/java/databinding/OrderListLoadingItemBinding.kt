/*
 * Wraps an order list loading row that exposes nothing but its FrameLayout root. bind performs no
 * id lookups, only the cast, so any FrameLayout passes. inflate inflates the loading layout and
 * returns that wrapper.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.tgtg.R

/** View binding of layout/order_list_loading_item.xml, written by hand in the generated form. */
class OrderListLoadingItemBinding private constructor(private val rootView: FrameLayout) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): OrderListLoadingItemBinding {
            val root = inflater.inflate(R.layout.order_list_loading_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root of any other class throws ClassCastException here.
         */
        @JvmStatic
        fun bind(rootView: View): OrderListLoadingItemBinding =
            OrderListLoadingItemBinding(
                rootView as FrameLayout,
            )
    }
}
