/*
 * Binds the CO2e saved screen on a LinearLayout root: an included toolbar, a scroll view, an
 * impact header, four impact stat blocks and an error view. bind nests a child binding for each
 * included layout. The four stats share the ImpactStatBinding type and differ only in the id each
 * is found under.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** View binding of layout/activity_co2e_saved.xml, written by hand in the generated form. */
class ActivityCo2eSavedBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Co2eSavedToolbarBinding,
    @JvmField val scrollView: ScrollView,
    @JvmField val header: ImpactHeaderBinding,
    @JvmField val firstStat: ImpactStatBinding,
    @JvmField val secondStat: ImpactStatBinding,
    @JvmField val thirdStat: ImpactStatBinding,
    @JvmField val fourthStat: ImpactStatBinding,
    @JvmField val errorView: GenericErrorView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCo2eSavedBinding {
            // inflate with a null parent, the default, gives the root no parent layout params.
            // Passing the future parent with attachToParent false gives params without adding the
            // view.
            val root = inflater.inflate(R.layout.activity_co2e_saved, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each ImpactStatBinding.bind call gets a different included view, found by firstStat,
         * secondStat, thirdStat or fourthStat. So four distinct child bindings come back, each
         * scoped to its own subtree.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityCo2eSavedBinding =
            ActivityCo2eSavedBinding(
                rootView as LinearLayout,
                Co2eSavedToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                ViewCompat.requireViewById(rootView, R.id.scrollView),
                ImpactHeaderBinding.bind(ViewCompat.requireViewById(rootView, R.id.header)),
                ImpactStatBinding.bind(ViewCompat.requireViewById(rootView, R.id.firstStat)),
                ImpactStatBinding.bind(ViewCompat.requireViewById(rootView, R.id.secondStat)),
                ImpactStatBinding.bind(ViewCompat.requireViewById(rootView, R.id.thirdStat)),
                ImpactStatBinding.bind(ViewCompat.requireViewById(rootView, R.id.fourthStat)),
                ViewCompat.requireViewById(rootView, R.id.errorView),
            )
    }
}
