/*
 * Wraps the basic_item tree so callers reach its NpsRatingView through a typed field; inflate
 * builds the tree and hands it to bind, which does the cast and the ID lookup, so both entry
 * points give the same kind of object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import nps.NpsRatingView

/** View binding of layout/basic_item.xml, written by hand in the generated form. */
class BasicItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ratingView: NpsRatingView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * The inflater gets attachToRoot false, so the parent only supplies layout params; the
         * view is added on the next line only when attachToParent is true and a parent is given.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BasicItemBinding {
            val root = inflater.inflate(R.layout.basic_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException if the layout root isn't a LinearLayout, and
         * IllegalArgumentException from requireViewById if no descendant has the ratingView ID.
         */
        @JvmStatic
        fun bind(rootView: View): BasicItemBinding =
            BasicItemBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.ratingView),
            )
    }
}
