/*
 * Binds the email-required dialog's title, message and confirm and dismiss buttons; inflate builds
 * the view and bind resolves it, and the fields drop the s18_ prefix the layout IDs carry.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/** View binding of layout/dialog_email_required.xml, written by hand in the generated form. */
class DialogEmailRequiredBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val confirmButton: Button,
    @JvmField val dismissButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflates detached and attaches only when asked, so a dialog can take the returned root
         * as its content.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogEmailRequiredBinding {
            val root = inflater.inflate(R.layout.dialog_email_required, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Uses findViewById, which returns null instead of throwing when no view has the ID,
         * unlike requireViewById in the other bindings.
         */
        @JvmStatic
        fun bind(rootView: View): DialogEmailRequiredBinding =
            DialogEmailRequiredBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.s18_title),
                rootView.findViewById(R.id.s18_message),
                rootView.findViewById(R.id.s18_confirm_button),
                rootView.findViewById(R.id.s18_dismiss_button),
            )
    }
}
