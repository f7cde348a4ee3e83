package com.adyen.checkout.issuerlist.internal.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import carousel.StoreItemViewHolder
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity

/**
 * The app's click listener for a dialog's button over a screen (not a payment SDK class): [kind] 14 closes the
 * e-mail-required dialog and opens the account details, where the user adds an e-mail; 9 opens a store item card's item.
 */
class TwoTargetClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    /**
     * Cast on every read: first must be a Dialog and second an Activity, or these getters throw
     * ClassCastException.
     */
    val dialog: Dialog get() = first as Dialog
    val activity: Activity get() = second as Activity

    override fun onClick(v: View) {
        // Any kind other than 9 takes the dialog branch, so for those kinds first and second must
        // be a Dialog and an Activity.
        when (kind) {
            // A store item card (carousel.StoreItemViewHolder): the holder's callback opens the card's item.
            9 -> (first as StoreItemViewHolder).itemChangedCallback?.onItemClicked((second as? ItemMnuV2)?.item)
            else -> {
                // The dialog is dismissed before account details starts, so it does not remain
                // over the activity.
                dialog.dismiss()
                activity.startActivity(Intent(activity, AccountDetailsActivity::class.java))
            }
        }
    }
}
