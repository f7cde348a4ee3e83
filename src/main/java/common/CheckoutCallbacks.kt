package common

import com.app.tgtg.model.remote.item.response.BasicItem

/** An item screen that opens the item's checkout: the checkout sheet, the checkout flow or the payment sheet. */
interface CheckoutCallbacks {
    /**
     * Only the sheet takes isBackFromBiometrics; the other two entry points share the rest.
     */
    fun showCheckoutSheet(item: BasicItem, defaultBuyDynamicLink: String?, isBackFromBiometrics: Boolean)

    fun showCheckoutFlow(item: BasicItem, defaultBuyDynamicLink: String?)

    fun showPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?)
}
