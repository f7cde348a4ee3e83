/*
 * Wraps the address module layout: a LinearLayout root and one address TextView. inflate creates
 * the tree, attaches it to parent only on request, and returns the result of bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/item_address_module.xml, written by hand in the generated form. */
class ItemAddressModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val addressText: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemAddressModuleBinding {
            val root = inflater.inflate(R.layout.item_address_module, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind can also wrap a tree inflated elsewhere, provided its root is a LinearLayout and it
         * holds a TextView under the addressText id. Otherwise the cast or the lookup throws.
         */
        @JvmStatic
        fun bind(rootView: View): ItemAddressModuleBinding =
            ItemAddressModuleBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.addressText),
            )
    }
}
