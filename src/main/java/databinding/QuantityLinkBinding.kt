/*
 * Binds the quantity-link row: a FrameLayout root with one TextView, resolved in a single-line
 * bind after inflate creates the tree detached.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/discover_bucket_quantity_link.xml (the quantity-link row), written by hand in the generated form. */
class QuantityLinkBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val quantityText: TextView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        /**
         * Java callers get static overloads with one, two or three arguments, and Kotlin callers
         * can rely on the defaults of a null parent and no attaching.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): QuantityLinkBinding {
            val root = inflater.inflate(R.layout.discover_bucket_quantity_link, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind runs after any addView, so a missing quantityText id throws only once the row
            // is already in parent.
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): QuantityLinkBinding =
            QuantityLinkBinding(rootView as FrameLayout, ViewCompat.requireViewById(rootView, R.id.quantityText))
    }
}
