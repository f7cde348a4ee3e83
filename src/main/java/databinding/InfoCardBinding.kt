/*
 * Wraps the info card: a LinearLayout root with a FrameLayout container and an info ImageView.
 * inflate inflates the tree and passes it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/info_card.xml, written by hand in the generated form. */
class InfoCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val container: FrameLayout,
    @JvmField val info: ImageView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): InfoCardBinding {
            val root = inflater.inflate(R.layout.info_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * FragmentHomeBinding also uses the container id, but requireViewById searches only this
         * root's subtree, so the layouts do not interfere. An absent id throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): InfoCardBinding =
            InfoCardBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.container),
                ViewCompat.requireViewById(rootView, R.id.info),
            )
    }
}
