package app.ui.item

import androidx.fragment.app.DialogFragment
import app.checkout.PaymentSheetFragment
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The manufacturer item's checkout bottom sheet: the checkout sheet (PaymentSheetFragment) for the
 * item, its payment coming back to the return URL.
 */
object CheckoutBottomSheet {
    /** The signed-in user's checkout; [flow] and [isPaymentFlowEnable] say whether the session checkout with its payment step is on, which the sheet is. */
    fun newInstance(item: BasicItem, flow: Boolean, returnUrl: String, isPaymentFlowEnable: Boolean): DialogFragment =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl)

    /** A guest's checkout of the item; [defaultBuyDynamicLink], when set, is where the sheet's buy button leads. */
    fun newInstanceForBasicItem(item: BasicItem, flow: Boolean, returnUrl: String, defaultBuyDynamicLink: String?): DialogFragment =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, defaultBuyDynamicLink, returnUrl)
}
