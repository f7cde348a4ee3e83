/*
 * Wraps the impact header: a LinearLayout root with an icon ImageView and two TextViews, title and
 * priceHeading. inflate creates the tree and calls bind, which looks up each child with
 * requireViewById.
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

/** View binding of layout/impact_header.xml, written by hand in the generated form. */
class ImpactHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val iconImage: ImageView,
    @JvmField val title: TextView,
    @JvmField val priceHeading: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ImpactHeaderBinding {
            val root = inflater.inflate(R.layout.impact_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * title and priceHeading are both TextViews, so their order here must follow the
         * constructor's. A swap compiles and binds each field to the other view.
         */
        @JvmStatic
        fun bind(rootView: View): ImpactHeaderBinding =
            ImpactHeaderBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.iconImage),
                ViewCompat.requireViewById(rootView, R.id.title),
                ViewCompat.requireViewById(rootView, R.id.priceHeading),
            )
    }
}
