/*
 * Binds a back button and a RecyclerView on a FrameLayout root. inflate inflates with attachToRoot
 * false, adds the root to parent itself only when asked, then calls bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** View binding of layout/activity_flash_sales_favorites_list.xml, written by hand in the generated form. */
class ActivityFlashSalesFavoritesListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val backButton: ImageButton,
    @JvmField val recyclerView: RecyclerView,
) {
    val root: FrameLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityFlashSalesFavoritesListBinding {
            val root = inflater.inflate(R.layout.activity_flash_sales_favorites_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both lookups use requireViewById, so a layout missing either id fails here rather than
         * on first use of the field.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityFlashSalesFavoritesListBinding =
            ActivityFlashSalesFavoritesListBinding(
                rootView as FrameLayout,
                ViewCompat.requireViewById(rootView, R.id.backButton),
                ViewCompat.requireViewById(rootView, R.id.recyclerView),
            )
    }
}
