/*
 * Gives typed access to the browse list layout: a FrameLayout root, a SwipeRefreshLayout, a
 * RecyclerView, and an error LinearLayout with a message TextView and an action Button. inflate
 * creates the tree and passes it to bind. bind resolves each child with
 * ViewCompat.requireViewById, which throws IllegalArgumentException when an id is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R

/** View binding of layout/fragment_browse_list.xml, written by hand in the generated form. */
class FragmentBrowseListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val errorView: LinearLayout,
    @JvmField val errorMessage: TextView,
    @JvmField val errorAction: Button,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentBrowseListBinding {
            // parent is passed only so that LayoutInflater can build the root's layout params from
            // parent's type. Because attachToRoot is false, the root is not added here, and the
            // next line decides whether to attach it.
            val root = inflater.inflate(R.layout.fragment_browse_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup takes its generic type from the matching constructor parameter. If an id
         * names a view of another class, bind throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentBrowseListBinding =
            FragmentBrowseListBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.swipeRefresh),
                ViewCompat.requireViewById(rootView, R.id.browseList),
                ViewCompat.requireViewById(rootView, R.id.errorView),
                ViewCompat.requireViewById(rootView, R.id.errorMessage),
                ViewCompat.requireViewById(rootView, R.id.errorAction),
            )
    }
}
