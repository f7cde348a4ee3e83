/*
 * Wraps the item layout's FrameLayout root and one child, kept as a plain View under the storyCard
 * id. inflate inflates the tree and calls bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/item.xml, written by hand in the generated form. */
class ItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val storyCard: View,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemBinding {
            val root = inflater.inflate(R.layout.item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * storyCard is typed as View, so the lookup accepts any view class under that id. Only the
         * root cast can fail on type here.
         */
        @JvmStatic
        fun bind(rootView: View): ItemBinding =
            ItemBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.storyCard),
            )
    }
}
