/*
 * Binds the settings screen on a LinearLayout root: an included toolbar with its own binding, six
 * settings rows from my profile to logout, and a version text view. inflate creates the tree and
 * bind finds each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsItemView

/** View binding of layout/activity_settings.xml, written by hand in the generated form. */
class ActivitySettingsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val includedToolbarLayout: SettingsToolbarBinding,
    @JvmField val miMyProfile: SettingsItemView,
    @JvmField val miPaymentCards: SettingsItemView,
    @JvmField val miVouchers: SettingsItemView,
    @JvmField val miNotificationSettings: SettingsItemView,
    @JvmField val miUnlockedStores: SettingsItemView,
    @JvmField val miLogout: SettingsItemView,
    @JvmField val tvVersion: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySettingsBinding {
            // Inflating with attachToRoot false returns the new root even when a parent is given.
            val root = inflater.inflate(R.layout.activity_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The toolbar is found under R.id.includedToolbarLayout and wrapped in
         * SettingsToolbarBinding, so its inner views are reached through includedToolbarLayout.
         * The rows are then found in constructor order.
         */
        @JvmStatic
        fun bind(rootView: View): ActivitySettingsBinding =
            ActivitySettingsBinding(
                rootView as LinearLayout,
                SettingsToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.includedToolbarLayout)),
                ViewCompat.requireViewById(rootView, R.id.miMyProfile),
                ViewCompat.requireViewById(rootView, R.id.miPaymentCards),
                ViewCompat.requireViewById(rootView, R.id.miVouchers),
                ViewCompat.requireViewById(rootView, R.id.miNotificationSettings),
                ViewCompat.requireViewById(rootView, R.id.miUnlockedStores),
                ViewCompat.requireViewById(rootView, R.id.miLogout),
                ViewCompat.requireViewById(rootView, R.id.tvVersion),
            )
    }
}
