/*
 * Gathers the browse screen's views into typed fields: inflate builds the tree, bind casts the
 * root and resolves each child by ID, and the two included layouts are wrapped in their own
 * bindings, so their children are reached through includeHeader and switchBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.ui.SearchAndFilterView
import com.google.android.material.tabs.TabLayout

/** View binding of layout/browse.xml, written by hand in the generated form. */
class BrowseBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val rootLayout: LinearLayout,
    @JvmField val searchAndFilterView: SearchAndFilterView,
    @JvmField val includeHeader: BrowseHeaderBinding,
    @JvmField val switchBinding: BrowseSwitchBinding,
    @JvmField val tabLayout: TabLayout,
    @JvmField val pager: ViewPager2,
) {
    /**
     * Same object as rootLayout, because bind passes rootView for both.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BrowseBinding {
            val root = inflater.inflate(R.layout.browse, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are positional, so their order must follow the constructor's. The views found
         * under includeHeader and switchBinding go straight into the nested bind calls, so each
         * must be the root of its included layout, a LinearLayout and a FrameLayout; any missing
         * ID makes requireViewById throw IllegalArgumentException.
         */
        @JvmStatic
        fun bind(rootView: View): BrowseBinding =
            BrowseBinding(
                rootView as LinearLayout,
                rootView,
                ViewCompat.requireViewById(rootView, R.id.searchAndFilterView),
                BrowseHeaderBinding.bind(ViewCompat.requireViewById(rootView, R.id.includeHeader)),
                BrowseSwitchBinding.bind(ViewCompat.requireViewById(rootView, R.id.switchBinding)),
                ViewCompat.requireViewById(rootView, R.id.tabLayout),
                ViewCompat.requireViewById(rootView, R.id.pager),
            )
    }
}
