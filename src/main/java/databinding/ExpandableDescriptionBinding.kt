/*
 * Binds the expandable description layout, whose one named child is the TextView content; inflate
 * builds the tree and bind resolves it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/expandable_description.xml, written by hand in the generated form. */
class ExpandableDescriptionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val content: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * The parent supplies layout params only; the view is added to it just when attachToParent
         * is true.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ExpandableDescriptionBinding {
            val root = inflater.inflate(R.layout.expandable_description, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException for a root other than LinearLayout and
         * IllegalArgumentException if content is missing.
         */
        @JvmStatic
        fun bind(rootView: View): ExpandableDescriptionBinding =
            ExpandableDescriptionBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.content),
            )
    }
}
