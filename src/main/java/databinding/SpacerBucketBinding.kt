/*
 * Binds the spacer bucket layout, a LinearLayout root with four TextViews and a delivery Button.
 * inflate creates the detached tree and may add it to parent; then bind finds the five children by
 * id and keeps them. Nothing here sets text or listeners.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/discover_bucket_spacer_layout.xml (the spacer row), written by hand in the generated form. */
class SpacerBucketBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val toDeliveryBtn: Button,
    @JvmField val bagsWithinTitle: TextView,
    @JvmField val spacerText: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SpacerBucketBinding {
            val root = inflater.inflate(R.layout.discover_bucket_spacer_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments match the constructor by position, so swapping two TextView lookups here still
         * compiles but binds the wrong views to the fields.
         */
        @JvmStatic
        fun bind(rootView: View): SpacerBucketBinding =
            SpacerBucketBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.titleText),
                ViewCompat.requireViewById(rootView, R.id.subtitleText),
                ViewCompat.requireViewById(rootView, R.id.toDeliveryBtn),
                ViewCompat.requireViewById(rootView, R.id.bagsWithinTitle),
                ViewCompat.requireViewById(rootView, R.id.spacerText),
            )
    }
}
