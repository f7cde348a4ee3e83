/*
 * Gives typed access to the padded item layout: a FrameLayout root and an inner FrameLayout click
 * area. bind finds them either after inflate creates the tree or on a view the caller inflated
 * itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/padded_item.xml, written by hand in the generated form. */
class PaddedItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val clickArea: FrameLayout,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PaddedItemBinding {
            val root = inflater.inflate(R.layout.padded_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind fails fast: a root that is not a FrameLayout throws ClassCastException, and a
         * missing clickArea id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): PaddedItemBinding =
            PaddedItemBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.clickArea),
            )
    }
}
