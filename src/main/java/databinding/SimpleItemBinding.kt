/*
 * Binds the header row layout: a LinearLayout root with title and subtitle TextViews, created by
 * inflate and resolved by bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/simple_item.xml (the modular feed's header row), written by hand in the generated form. */
class SimpleItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleTv: TextView,
    @JvmField val subTitleTv: TextView,
) {
    /**
     * Exposes the private rootView under its concrete LinearLayout type, so callers need no cast
     * to reach layout-specific methods.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SimpleItemBinding {
            // The layout is inflated against parent but not attached, so the caller decides when
            // it enters the hierarchy; with attachToParent true, that happens at once.
            val root = inflater.inflate(R.layout.simple_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SimpleItemBinding =
            SimpleItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.titleTv),
                ViewCompat.requireViewById(rootView, R.id.subTitleTv),
            )
    }
}
