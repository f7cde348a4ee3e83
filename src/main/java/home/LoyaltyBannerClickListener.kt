package home

import android.app.Dialog
import android.view.View
import app.database.PaymentPrefs
import preferences.PreferenceUtils

/** Closes the loyalty card welcome [dialog] of [homeFragment], which then counts as seen by the user. */
class LoyaltyBannerClickListener(private val dialog: Dialog, private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This writes the welcome-dialog flag, not the banner flag that markBannerSeen sets.
        PreferenceUtils.setSeen(PaymentPrefs.userKey(), "_loyaltyCardWelcomeDialogSeen", PaymentPrefs.prefs(), true)
        dialog.dismiss()
    }
}
