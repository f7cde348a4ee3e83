package androidx.activity

import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The app's posted step after a third-party payment was given up (not an androidx class): [kind] 22 closes the item
 * screen's payment screen, 20 the donation screen's.
 */
class d_2(val kind: Int, val activity: Any) : Runnable {
    override fun run() {
        // Every kind other than 22 is taken as the donation screen, so activity must then be a
        // DonationActivity.
        when (kind) {
            22 -> (activity as ItemViewActivity).dismissEmbeddedPayment()
            else -> (activity as DonationActivity).dismissPaymentDialog()
        }
    }
}
