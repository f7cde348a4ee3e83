/*
 * Binds the pickup module layout, a LinearLayout root with one purchase button. inflate creates
 * the tree and bind resolves the button by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/pickup_module.xml, written by hand in the generated form. */
class PickupModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val purchaseButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call inflate(inflater), inflate(inflater, parent) or
         * the full form on the class itself, with the defaults null and false.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PickupModuleBinding {
            val root = inflater.inflate(R.layout.pickup_module, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PickupModuleBinding =
            PickupModuleBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.purchaseButton),
            )
    }
}
