/*
 * Binds the tracking consent detail layout: a LinearLayout root with a close ImageButton, a title
 * TextView and a LinearLayout content container. inflate builds the tree and bind resolves the
 * three by id; the binding adds no views to contentContainer itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/tracking_consent_detail.xml, written by hand in the generated form. */
class TrackingConsentDetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnClose: ImageButton,
    @JvmField val tvTitle: TextView,
    @JvmField val contentContainer: LinearLayout,
) {
    /**
     * root is the view inflate returned, while contentContainer is a LinearLayout child found by
     * id.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TrackingConsentDetailBinding {
            val root = inflater.inflate(R.layout.tracking_consent_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing close button, title or container id makes bind throw before the binding is
         * constructed.
         */
        @JvmStatic
        fun bind(rootView: View): TrackingConsentDetailBinding =
            TrackingConsentDetailBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnClose),
                ViewCompat.requireViewById(rootView, R.id.tvTitle),
                ViewCompat.requireViewById(rootView, R.id.contentContainer),
            )
    }
}
