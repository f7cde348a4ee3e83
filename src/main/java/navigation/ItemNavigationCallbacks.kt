package navigation

import com.app.tgtg.model.remote.item.response.BasicItem

/** An item screen that opens the checkout steps for an item (the sheet or the dialog form of each). */
interface ItemNavigationCallbacks {
    /**
     * [orderId] may be null; [option] is passed on as given.
     */
    fun showCheckout(item: BasicItem, orderId: String?, option: Boolean)

    fun showPaymentSheet(item: BasicItem, orderId: String?)

    fun showOrderSheet(item: BasicItem, orderId: String?)
}
