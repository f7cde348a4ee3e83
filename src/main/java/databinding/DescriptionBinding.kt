/*
 * Binds the description block: the description text, a badges container, an expand container with
 * its label, and an allergens button; inflate builds the block, bind maps an existing one into
 * these fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/description.xml, written by hand in the generated form. */
class DescriptionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val descriptionText: TextView,
    @JvmField val badgesContainer: LinearLayout,
    @JvmField val expandContainer: LinearLayout,
    @JvmField val expandLabel: TextView,
    @JvmField val allergensBtn: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Parent supplies layout params only; the view is attached to it just when attachToParent
         * is set.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DescriptionBinding {
            val root = inflater.inflate(R.layout.description, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Five lookups in constructor order; badgesContainer and expandContainer must be
         * LinearLayouts and the other three TextViews, or assigning them fails with
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): DescriptionBinding =
            DescriptionBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.descriptionText),
                ViewCompat.requireViewById(rootView, R.id.badgesContainer),
                ViewCompat.requireViewById(rootView, R.id.expandContainer),
                ViewCompat.requireViewById(rootView, R.id.expandLabel),
                ViewCompat.requireViewById(rootView, R.id.allergensBtn),
            )
    }
}
