package listeners

import com.app.tgtg.model.remote.item.response.BasicItem

/** A donation screen that opens the donation's checkout: as the donation sheet, the checkout dialog or the checkout sheet. */
interface DonationNavigator {
    fun showDonationBottomSheet(item: BasicItem, source: String?)

    /**
     * source may be null in every method; only showDonationCheckout takes embedded.
     */
    fun showDonationCheckout(item: BasicItem, source: String?, embedded: Boolean)

    fun showDonationCheckoutSheet(item: BasicItem, source: String?)
}
