/*
 * Wraps one impact statistic row: a LinearLayout root with an icon ImageView and a title TextView.
 * inflate creates the tree and calls bind to fill the fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/impact_stat.xml, written by hand in the generated form. */
class ImpactStatBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ImpactStatBinding {
            val root = inflater.inflate(R.layout.impact_stat, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * ImpactHeaderBinding also looks up the title id, but each lookup searches only this
         * root's subtree, so the two layouts do not clash. A missing id throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): ImpactStatBinding =
            ImpactStatBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.icon),
                ViewCompat.requireViewById(rootView, R.id.title),
            )
    }
}
