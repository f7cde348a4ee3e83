package listeners

import com.app.tgtg.model.remote.item.response.BasicItem

/** A screen that opens an item's checkout: as the checkout, after a payment redirect, or as the sheet alone. */
interface CheckoutActionListener {
    /**
     * storeId may be null in all three; only showCheckout takes recover.
     */
    fun showCheckout(item: BasicItem, storeId: String?, recover: Boolean)

    fun showCheckoutWithRedirect(item: BasicItem, storeId: String?)

    fun showSheet(item: BasicItem, storeId: String?)
}
