/*
 * Binds the email access screen on a LinearLayout root: back button, email field, error layout,
 * checkbox, signup button and loading indicator. inflate makes the tree and passes it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_email_access.xml, written by hand in the generated form. */
class ActivityEmailAccessBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBack: ImageButton,
    @JvmField val emailInput: EditText,
    @JvmField val errorLayout: LinearLayout,
    @JvmField val checkBox: CheckBox,
    @JvmField val btnSignup: Button,
    @JvmField val loadingView: ProgressBar,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityEmailAccessBinding {
            val root = inflater.inflate(R.layout.activity_email_access, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * errorLayout has the same type as the root, LinearLayout, but it is a separate view found
         * by its own id. Every lookup throws IllegalArgumentException if its id is absent.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEmailAccessBinding =
            ActivityEmailAccessBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnBack),
                ViewCompat.requireViewById(rootView, R.id.emailInput),
                ViewCompat.requireViewById(rootView, R.id.errorLayout),
                ViewCompat.requireViewById(rootView, R.id.checkBox),
                ViewCompat.requireViewById(rootView, R.id.btnSignup),
                ViewCompat.requireViewById(rootView, R.id.loadingView),
            )
    }
}
