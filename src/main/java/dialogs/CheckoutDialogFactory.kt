/*
 * Every step comes in a sheet form, built by a PaymentSheetFragment factory, and a dialog form,
 * built by newDialog as a PaymentDialogFragment whose argument bundle it fills itself. The two
 * pre-purchase methods then add checkoutType and destination to the arguments of the fragment just
 * built, and newEmbeddedPayment fills an EmbeddedPaymentFragment's bundle from its six parameters.
 */
package dialogs

import androidx.core.os.bundleOf
import app.checkout.EmbeddedPaymentFragment
import app.checkout.PaymentDialogFragment
import app.checkout.PaymentSheetFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/**
 * Makes the checkout steps an item screen shows: each as the checkout sheet or as the payment
 * dialog, and the embedded payment that resumes a pending payment.
 */
object CheckoutDialogFactory {
    @JvmStatic
    fun newPrePurchaseSheet(item: BasicItem, checkoutType: String?, returnUrl: String, destination: String?) =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl).apply {
            // requireArguments throws IllegalStateException if the sheet factory set no arguments;
            // putString adds to that bundle and keeps its other keys.
            requireArguments().putString("checkoutType", checkoutType)
            requireArguments().putString("destination", destination)
        }

    /**
     * Same as the sheet form but built through newDialog, with no buy link and
     * isBackFromBiometrics false.
     */
    @JvmStatic
    fun newPrePurchaseDialog(item: BasicItem, checkoutType: String?, returnUrl: String, destination: String?) =
        newDialog(item, null, returnUrl, false).apply {
            requireArguments().putString("checkoutType", checkoutType)
            requireArguments().putString("destination", destination)
        }

    @JvmStatic
    fun newCheckoutSheet(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String, isBackFromBiometrics: Boolean) =
        PaymentSheetFragment.newCheckoutPaymentSheet(item, defaultBuyDynamicLink, returnUrl, isBackFromBiometrics)

    /**
     * Passes all four values into newDialog's bundle, where the sheet form hands them to its own
     * factory instead.
     */
    @JvmStatic
    fun newCheckoutDialog(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String, isBackFromBiometrics: Boolean) =
        newDialog(item, defaultBuyDynamicLink, returnUrl, isBackFromBiometrics)

    @JvmStatic
    fun newPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?) =
        PaymentSheetFragment.newPaymentSheet(item, defaultBuyDynamicLink)

    /**
     * Builds the same dialog as newOrderDialog: both pass their values through with
     * isBackFromBiometrics false.
     */
    @JvmStatic
    fun newPaymentDialog(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String) =
        newDialog(item, defaultBuyDynamicLink, returnUrl, false)

    /**
     * Uses the pre-purchase sheet's factory, but keeps the buy link and adds no checkoutType or
     * destination.
     */
    @JvmStatic
    fun newOrderSheet(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String) =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, defaultBuyDynamicLink, returnUrl)

    @JvmStatic
    fun newOrderDialog(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String) =
        newDialog(item, defaultBuyDynamicLink, returnUrl, false)

    /** The embedded payment of a payment left pending, for the item [itemId]. */
    @JvmStatic
    fun newEmbeddedPayment(
        provider: PaymentProvider?,
        payload: SatispayPayload?,
        action: Action?,
        orderId: String?,
        pending: Boolean,
        itemId: String?,
    ) = EmbeddedPaymentFragment().apply {
        // Null parameters go in as null entries, so a reader of their keys gets null.
        arguments = bundleOf(
            "provider" to provider,
            "payload" to payload,
            "action" to action,
            "orderId" to orderId,
            "pending" to pending,
            "itemId" to itemId,
        )
    }

    private fun newDialog(item: BasicItem, defaultBuyDynamicLink: String?, returnUrl: String?, isBackFromBiometrics: Boolean) =
        PaymentDialogFragment().apply {
            // itemId is copied out of item.information so the dialog can read the id without
            // unpacking item.
            arguments = bundleOf(
                "item" to item,
                "itemId" to item.information.itemId,
                "orderId" to defaultBuyDynamicLink,
                "defaultBuyDynamicLink" to defaultBuyDynamicLink,
                "return_url" to returnUrl,
                "isBackFromBiometrics" to isBackFromBiometrics,
            )
        }
}
