/*
 * Gives typed access to the account details screen: its included toolbar plus eleven settings
 * rows, from name through delete account. inflate creates the LinearLayout root and hands it to
 * bind. bind finds each row by id and wraps the included toolbar view in its own binding. That way
 * toolbar.cImage and toolbar.cTitle are reachable through this one object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsItemView

/** View binding of layout/activity_account_details.xml, written by hand in the generated form. */
class ActivityAccountDetailsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: AccountDetailsToolbarBinding,
    @JvmField val miName: SettingsItemView,
    @JvmField val miEmail: SettingsItemView,
    @JvmField val miPhoneNumber: SettingsItemView,
    @JvmField val miCountry: SettingsItemView,
    @JvmField val miBirthday: SettingsItemView,
    @JvmField val miGender: SettingsItemView,
    @JvmField val miDietary: SettingsItemView,
    @JvmField val miHomeAddress: SettingsItemView,
    @JvmField val miWorkAddress: SettingsItemView,
    @JvmField val miOtherAddress: SettingsItemView,
    @JvmField val miDeleteAccount: SettingsItemView,
) {
    /**
     * root is the same LinearLayout that was passed to bind, exposed read-only over the private
     * field.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityAccountDetailsBinding {
            val root = inflater.inflate(R.layout.activity_account_details, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // root is returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast runs first, so a root that is not a LinearLayout fails with ClassCastException
         * before any lookup. Lookups then run in argument order, starting with the toolbar, and
         * the first missing id raises IllegalArgumentException from requireViewById.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityAccountDetailsBinding =
            ActivityAccountDetailsBinding(
                rootView as LinearLayout,
                AccountDetailsToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                ViewCompat.requireViewById(rootView, R.id.miName),
                ViewCompat.requireViewById(rootView, R.id.miEmail),
                ViewCompat.requireViewById(rootView, R.id.miPhoneNumber),
                ViewCompat.requireViewById(rootView, R.id.miCountry),
                ViewCompat.requireViewById(rootView, R.id.miBirthday),
                ViewCompat.requireViewById(rootView, R.id.miGender),
                ViewCompat.requireViewById(rootView, R.id.miDietary),
                ViewCompat.requireViewById(rootView, R.id.miHomeAddress),
                ViewCompat.requireViewById(rootView, R.id.miWorkAddress),
                ViewCompat.requireViewById(rootView, R.id.miOtherAddress),
                ViewCompat.requireViewById(rootView, R.id.miDeleteAccount),
            )
    }
}
