/*
 * Wraps the item card's FrameLayout root and its FavoriteIconView, found by the favIcon id.
 * inflate builds the tree and calls bind to fill both fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/** View binding of layout/item_card.xml, written by hand in the generated form. */
class ItemCardBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val favIcon: FavoriteIconView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemCardBinding {
            val root = inflater.inflate(R.layout.item_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view under favIcon must be a FavoriteIconView or a subclass. Any other class makes
         * bind throw ClassCastException, and a missing id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ItemCardBinding =
            ItemCardBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.favIcon),
            )
    }
}
