/*
 * Wraps the browse bucket screen on a LinearLayout root: an app bar, an included toolbar, an
 * empty-state frame and a RecyclerView. inflate creates the tree and bind fills the fields,
 * nesting a BrowseBucketToolbarBinding for the toolbar view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of layout/activity_browse_bucket.xml, written by hand in the generated form. */
class ActivityBrowseBucketBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: BrowseBucketToolbarBinding,
    @JvmField val emptyGroup: FrameLayout,
    @JvmField val rvView: RecyclerView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityBrowseBucketBinding {
            val root = inflater.inflate(R.layout.activity_browse_bucket, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view under R.id.toolbar is handed straight to BrowseBucketToolbarBinding.bind, so
         * any failure inside that binding surfaces from this call.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityBrowseBucketBinding =
            ActivityBrowseBucketBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.appBarLayout),
                BrowseBucketToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                ViewCompat.requireViewById(rootView, R.id.emptyGroup),
                ViewCompat.requireViewById(rootView, R.id.rvView),
            )
    }
}
