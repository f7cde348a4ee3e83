/*
 * Binds the edit-data screen on a FrameLayout root. It covers close and clear icons, country code
 * and data inputs, an option group, an email verification block with its text and cancel button,
 * and a save row. bind fills these by id with two differences: contentLayout is the root itself,
 * and the save button is wrapped in SaveRow before it is stored.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/activity_edit_data.xml, written by hand in the generated form. */
class ActivityEditDataBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val contentLayout: FrameLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val countryCodeInput: EditText,
    @JvmField val dataInput: EditText,
    @JvmField val clearButton: ImageView,
    @JvmField val optionGroup: RadioGroup,
    @JvmField val verifyEmailLayout: LinearLayout,
    @JvmField val verifyEmailText: TextView,
    @JvmField val cancelEmailBtn: Button,
    @JvmField val saveRow: SaveRow,
) {
    /**
     * root and contentLayout return the same FrameLayout instance, so layout changes made through
     * either affect both.
     */
    val root: FrameLayout
        get() = rootView

    /** The row holding the save button. */
    class SaveRow(@JvmField val button: Button)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityEditDataBinding {
            // Inflating into a parent with attachToRoot false still applies the parent's layout
            // params to the root.
            val root = inflater.inflate(R.layout.activity_edit_data, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The second argument is rootView again, smart-cast to FrameLayout by the cast before it,
         * so contentLayout has no id of its own to look up. The save button is found under
         * R.id.saveButton and is reached through saveRow.button.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEditDataBinding =
            ActivityEditDataBinding(
                rootView as FrameLayout,
                rootView,
                ViewCompat.requireViewById(rootView, R.id.closeButton),
                ViewCompat.requireViewById(rootView, R.id.countryCodeInput),
                ViewCompat.requireViewById(rootView, R.id.dataInput),
                ViewCompat.requireViewById(rootView, R.id.clearButton),
                ViewCompat.requireViewById(rootView, R.id.optionGroup),
                ViewCompat.requireViewById(rootView, R.id.verifyEmailLayout),
                ViewCompat.requireViewById(rootView, R.id.verifyEmailText),
                ViewCompat.requireViewById(rootView, R.id.cancelEmailBtn),
                SaveRow(ViewCompat.requireViewById(rootView, R.id.saveButton)),
            )
    }
}
