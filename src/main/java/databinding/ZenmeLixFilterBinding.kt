/*
 * Binds the zenme_lix_filter layout: a LinearLayout root with two Buttons and a RecyclerView, each
 * found by bind after inflate. The binding only holds the views; it sets no adapter on
 * radioGroupRecyclerview and no click listeners on the buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/zenme_lix_filter.xml, written by hand in the generated form. */
class ZenmeLixFilterBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBrowseBucket: Button,
    @JvmField val filtersBtn: Button,
    @JvmField val radioGroupRecyclerview: RecyclerView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ZenmeLixFilterBinding {
            val root = inflater.inflate(R.layout.zenme_lix_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated in order, so rootView is cast before any lookup runs, and a
         * wrong root type fails before a missing id can.
         */
        @JvmStatic
        fun bind(rootView: View): ZenmeLixFilterBinding =
            ZenmeLixFilterBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnBrowseBucket),
                ViewCompat.requireViewById(rootView, R.id.filtersBtn),
                ViewCompat.requireViewById(rootView, R.id.radioGroupRecyclerview),
            )
    }
}
