/*
 * Binds the single delete account button of the privacy action screen on a LinearLayout root.
 * inflate creates the tree and hands it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_privacy_action.xml, written by hand in the generated form. */
class ActivityPrivacyActionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val deleteAccountButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityPrivacyActionBinding {
            val root = inflater.inflate(R.layout.activity_privacy_action, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind throws IllegalArgumentException when the deleteAccountButton id is missing, and
         * ClassCastException for a non-LinearLayout root.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityPrivacyActionBinding =
            ActivityPrivacyActionBinding(rootView as LinearLayout, ViewCompat.requireViewById(rootView, R.id.deleteAccountButton))
    }
}
