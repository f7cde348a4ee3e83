package com.adyen.checkout.issuerlist.internal.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity

/**
 * The app's click listener for a dialog's button over a screen (not a payment SDK class): [kind] 14 closes the
 * e-mail-required dialog and opens the account details, where the user adds an e-mail.
 */
class a_2(val kind: Int, val dialog: Dialog, val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> {
                dialog.dismiss()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
            }
        }
    }
}
