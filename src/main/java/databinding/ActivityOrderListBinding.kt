/*
 * Binds the order list screen on a LinearLayout root: error view, progress bar, RecyclerView,
 * swipe refresh layout, and an included toolbar and header. bind fills the fields in constructor
 * order, nesting OrderListToolbarBinding and OrderListHeaderBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** View binding of layout/activity_order_list.xml, written by hand in the generated form. */
class ActivityOrderListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val errorView: GenericErrorView,
    @JvmField val loadingView: ProgressBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val toolbar: OrderListToolbarBinding,
    @JvmField val header: OrderListHeaderBinding,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityOrderListBinding {
            // inflate with attachToParent true and a null parent returns the root without
            // attaching it.
            val root = inflater.inflate(R.layout.activity_order_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The toolbar uses OrderListToolbarBinding as on the order details screen, so code written
         * against that binding works with either screen's toolbar field. Any missing id throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityOrderListBinding =
            ActivityOrderListBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.errorView),
                ViewCompat.requireViewById(rootView, R.id.loadingView),
                ViewCompat.requireViewById(rootView, R.id.recyclerView),
                ViewCompat.requireViewById(rootView, R.id.swipeRefreshLayout),
                OrderListToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                OrderListHeaderBinding.bind(ViewCompat.requireViewById(rootView, R.id.header)),
            )
    }
}
