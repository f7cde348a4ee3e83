/*
 * Holds the browse header's two text views, text and button; BrowseBinding obtains one by calling
 * bind on its included header, while inflate serves callers that build the header alone.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/browse_header.xml, written by hand in the generated form. */
class BrowseHeaderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val text: TextView,
    @JvmField val button: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflating with attachToRoot false and adding the view afterwards keeps the returned root
         * the header itself, not the parent.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BrowseHeaderBinding {
            val root = inflater.inflate(R.layout.browse_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The header layout's root must be a LinearLayout; each ID is searched in the whole
         * subtree under rootView.
         */
        @JvmStatic
        fun bind(rootView: View): BrowseHeaderBinding =
            BrowseHeaderBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.text),
                ViewCompat.requireViewById(rootView, R.id.button),
            )
    }
}
