/*
 * Binds the contact form on a LinearLayout root: an order choice group, a message field, an
 * attachment container and its add button, a progress bar and the send button. inflate creates the
 * tree and bind looks up each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_contact_us.xml, written by hand in the generated form. */
class ActivityContactUsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val orderGroup: RadioGroup,
    @JvmField val messageInput: EditText,
    @JvmField val attachmentContainer: LinearLayout,
    @JvmField val addAttachmentButton: Button,
    @JvmField val loadingView: ProgressBar,
    @JvmField val sendButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityContactUsBinding {
            val root = inflater.inflate(R.layout.activity_contact_us, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The field addAttachmentButton is read from the id s18_add_attachment_button, so changing
         * that id in the layout needs a change here too. A missing id throws
         * IllegalArgumentException when bind runs.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityContactUsBinding =
            ActivityContactUsBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.orderGroup),
                ViewCompat.requireViewById(rootView, R.id.messageInput),
                ViewCompat.requireViewById(rootView, R.id.attachmentContainer),
                ViewCompat.requireViewById(rootView, R.id.s18_add_attachment_button),
                ViewCompat.requireViewById(rootView, R.id.loadingView),
                ViewCompat.requireViewById(rootView, R.id.sendButton),
            )
    }
}
