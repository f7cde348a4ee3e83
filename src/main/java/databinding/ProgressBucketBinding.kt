/*
 * Binds the flagged bucket layout, whose LinearLayout root holds a title, a subtitle and a
 * ProgressBar. The class name differs from the layout name: inflate loads
 * discover_bucket_flagged_layout, and bind resolves the three children by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/discover_bucket_flagged_layout.xml (the progress row), written by hand in the generated form. */
class ProgressBucketBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val progressBar: ProgressBar,
) {
    /**
     * root is the view the inflater returned; when attachToParent is true, it is also the child
     * just added to parent.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ProgressBucketBinding {
            val root = inflater.inflate(R.layout.discover_bucket_flagged_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ProgressBucketBinding =
            ProgressBucketBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.titleText),
                ViewCompat.requireViewById(rootView, R.id.subtitleText),
                ViewCompat.requireViewById(rootView, R.id.progressBar),
            )
    }
}
