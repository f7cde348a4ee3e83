/*
 * Binds the phone prompt layout's seven child views (two images, two text inputs, two buttons and
 * a footer) under a LinearLayout root. inflate creates the tree without attaching it and may add
 * it to parent; then bind resolves each id in constructor order. The binding only keeps references
 * and adds no behaviour.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/phone_prompt.xml, written by hand in the generated form. */
class PhonePromptBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val heroView: ImageView,
    @JvmField val checkView: ImageView,
    @JvmField val countryCodeInput: EditText,
    @JvmField val phoneNumberInput: EditText,
    @JvmField val primaryButton: Button,
    @JvmField val secondaryButton: Button,
    @JvmField val footerText: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PhonePromptBinding {
            val root = inflater.inflate(R.layout.phone_prompt, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // view is returned detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each requireViewById searches the subtree under rootView, and the first missing id
         * throws, so dropping any of the seven ids from the layout breaks bind.
         */
        @JvmStatic
        fun bind(rootView: View): PhonePromptBinding =
            PhonePromptBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.heroView),
                ViewCompat.requireViewById(rootView, R.id.checkView),
                ViewCompat.requireViewById(rootView, R.id.countryCodeInput),
                ViewCompat.requireViewById(rootView, R.id.phoneNumberInput),
                ViewCompat.requireViewById(rootView, R.id.primaryButton),
                ViewCompat.requireViewById(rootView, R.id.secondaryButton),
                ViewCompat.requireViewById(rootView, R.id.footerText),
            )
    }
}
