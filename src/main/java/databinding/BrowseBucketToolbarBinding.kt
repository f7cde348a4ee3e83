/*
 * Gives typed access to the bucket toolbar's back icon and title; inflate creates the views and
 * passes the root to bind, which resolves both children, so callers never search the tree
 * themselves.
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

/** View binding of layout/browse_bucket_toolbar.xml, written by hand in the generated form. */
class BrowseBucketToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivToolbarBack: ImageView,
    @JvmField val textViewTitle: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * The parent is used only for layout params during inflation; attaching is a separate
         * addView, skipped when parent is null.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BrowseBucketToolbarBinding {
            val root = inflater.inflate(R.layout.browse_bucket_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails with ClassCastException when the root isn't a LinearLayout and with
         * IllegalArgumentException when ivToolbarBack or textViewTitle is absent, so the layout
         * and these lookups must change together.
         */
        @JvmStatic
        fun bind(rootView: View): BrowseBucketToolbarBinding =
            BrowseBucketToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.ivToolbarBack),
                ViewCompat.requireViewById(rootView, R.id.textViewTitle),
            )
    }
}
