/*
 * Wraps the halo layout's FrameLayout root and its single ImageView. inflate inflates the tree and
 * passes it to bind, the only place the fields are filled.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/halo.xml, written by hand in the generated form. */
class HaloBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val halo: ImageView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HaloBinding {
            val root = inflater.inflate(R.layout.halo, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException if the halo id is missing from the tree,
         * so bind never returns a binding without its ImageView.
         */
        @JvmStatic
        fun bind(rootView: View): HaloBinding =
            HaloBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.halo),
            )
    }
}
