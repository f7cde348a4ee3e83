package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/fragment_browse_list.xml, written by hand in the generated form. */
class FragmentBrowseListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val recycler: RecyclerView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentBrowseListBinding {
            val root = inflater.inflate(R.layout.fragment_browse_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentBrowseListBinding =
            FragmentBrowseListBinding(rootView as FrameLayout, ViewCompat.requireViewById(rootView, R.id.browseList))
    }
}
