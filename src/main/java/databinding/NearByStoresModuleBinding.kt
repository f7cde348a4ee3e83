/*
 * Binds a nearby-stores module with a close ImageButton and a RecyclerView. inflate inflates the
 * module and delegates to bind. The binding sets no adapter or layout manager, so the caller must
 * give the RecyclerView both before it shows items.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/near_by_store_module.xml, written by hand in the generated form. */
class NearByStoresModuleBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val closeButton: ImageButton,
    @JvmField val recyclerView: RecyclerView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NearByStoresModuleBinding {
            val root = inflater.inflate(R.layout.near_by_store_module, parent, false)
            // Inflation always uses attachToRoot false, and attaching is done by the optional
            // addView afterwards. This keeps the returned view equal to the module root either
            // way.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NearByStoresModuleBinding =
            NearByStoresModuleBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.closeButton),
                ViewCompat.requireViewById(rootView, R.id.recyclerView),
            )
    }
}
