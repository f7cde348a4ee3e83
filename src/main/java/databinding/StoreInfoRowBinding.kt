/*
 * Binds the store info row: a LinearLayout root and one ImageView, info, which bind resolves by id
 * after inflate builds the tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/store_info_row.xml, written by hand in the generated form. */
class StoreInfoRowBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val info: ImageView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): StoreInfoRowBinding {
            val root = inflater.inflate(R.layout.store_info_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The ImageView type comes from the constructor parameter through requireViewById's
         * generic return, so a view of another type under that id throws ClassCastException at
         * this call.
         */
        @JvmStatic
        fun bind(rootView: View): StoreInfoRowBinding =
            StoreInfoRowBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.info),
            )
    }
}
