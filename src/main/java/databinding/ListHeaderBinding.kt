/*
 * Holds typed references to a list header's about container, its loading spinner and an
 * empty-state container. inflate creates the view and delegates to bind, which casts the root and
 * resolves each child by id, so the two entry points return the same kind of binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/list_header.xml, written by hand in the generated form. */
class ListHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val aboutLayout: FrameLayout,
    @JvmField val loadAbout: ProgressBar,
    @JvmField val emptyView: FrameLayout,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ListHeaderBinding {
            val root = inflater.inflate(R.layout.list_header, parent, false)
            // Attaching happens only when the flag is true and parent is non-null; a null parent
            // with true silently leaves the header unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ListHeaderBinding =
            ListHeaderBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.aboutLayout),
                ViewCompat.requireViewById(rootView, R.id.loadAbout),
                ViewCompat.requireViewById(rootView, R.id.emptyView),
            )
    }
}
