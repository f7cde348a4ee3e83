/*
 * Binds the zenme_lix_item layout: a LinearLayout root with a logo ImageView, four TextViews, an
 * ItemTagsView and a plain View separator. bind resolves the seven children by id and keeps them
 * for a caller to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import ui.ItemTagsView

/** View binding of layout/zenme_lix_item.xml, written by hand in the generated form. */
class ZenmeLixItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val logo: ImageView,
    @JvmField val itemName: TextView,
    @JvmField val itemStatus: TextView,
    @JvmField val itemPrice: TextView,
    @JvmField val itemTag: TextView,
    @JvmField val cvTags: ItemTagsView,
    @JvmField val separator: View,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ZenmeLixItemBinding {
            val root = inflater.inflate(R.layout.zenme_lix_item, parent, false)
            // With attachToParent true, the item is added as parent's last child before bind
            // checks its ids.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * separator is typed as plain View, so any view type under that id passes, while cvTags
         * must be an ItemTagsView or this call throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ZenmeLixItemBinding =
            ZenmeLixItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.logo),
                ViewCompat.requireViewById(rootView, R.id.itemName),
                ViewCompat.requireViewById(rootView, R.id.itemStatus),
                ViewCompat.requireViewById(rootView, R.id.itemPrice),
                ViewCompat.requireViewById(rootView, R.id.itemTag),
                ViewCompat.requireViewById(rootView, R.id.cvTags),
                ViewCompat.requireViewById(rootView, R.id.separator),
            )
    }
}
