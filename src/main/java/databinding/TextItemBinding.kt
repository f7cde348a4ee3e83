/*
 * Wraps the text item layout, which is a single TextView with no bound children, so the root
 * itself is the only view this binding exposes.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.R

/** View binding of layout/text_item.xml, written by hand in the generated form. */
class TextItemBinding private constructor(
    private val rootView: TextView,
) {
    val root: TextView
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TextItemBinding {
            // parent, when given, only supplies layout params here; with a null parent the
            // TextView is inflated without them.
            val root = inflater.inflate(R.layout.text_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TextItemBinding =
            TextItemBinding(
                rootView as TextView,
            )
    }
}
