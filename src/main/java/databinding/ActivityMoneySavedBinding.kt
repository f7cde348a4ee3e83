/*
 * Binds the money saved screen on a LinearLayout root. It covers an included toolbar and an impact
 * header, each with its own binding, plus a RecyclerView, a text view and an action button.
 * inflate builds the tree and bind fills the fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/activity_money_saved.xml, written by hand in the generated form. */
class ActivityMoneySavedBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: MoneySavedToolbarBinding,
    @JvmField val header: ImpactHeaderBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val magicBagText: TextView,
    @JvmField val actionButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMoneySavedBinding {
            // attachToRoot false keeps the inflated LinearLayout as the return value. Attaching,
            // when asked, happens on the next line.
            val root = inflater.inflate(R.layout.activity_money_saved, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * header is an ImpactHeaderBinding, the same type ActivityCo2eSavedBinding uses, so code
         * filling one impact header works with either screen.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMoneySavedBinding =
            ActivityMoneySavedBinding(
                rootView as LinearLayout,
                MoneySavedToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                ImpactHeaderBinding.bind(ViewCompat.requireViewById(rootView, R.id.header)),
                ViewCompat.requireViewById(rootView, R.id.recyclerView),
                ViewCompat.requireViewById(rootView, R.id.magicBagText),
                ViewCompat.requireViewById(rootView, R.id.actionButton),
            )
    }
}
