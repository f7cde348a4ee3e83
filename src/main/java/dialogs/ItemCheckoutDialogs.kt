package dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.checkout.EmbeddedPaymentFragment
import app.checkout.PaymentSheetFragment
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The checkout dialogs of an item screen. The checkout is the checkout sheet (PaymentSheetFragment)
 * in both its forms, the sheet and the embedded one; the store is known to the sheet through its
 * item. The embedded payment follows a created order.
 */
object ItemCheckoutDialogs {
    /** The embedded payment of [itemId]'s order, set up with the payment provider's settings. */
    fun newEmbeddedPayment(
        clientKey: String,
        merchantAccount: String,
        shopperLocale: String,
        countryCode: String,
        isTest: Boolean,
        itemId: String?,
    ): DialogFragment = EmbeddedPaymentFragment().apply {
        // itemId may be null and is stored as null in the bundle.
        arguments = bundleOf(
            "clientKey" to clientKey,
            "merchantAccount" to merchantAccount,
            "shopperLocale" to shopperLocale,
            "countryCode" to countryCode,
            "isTest" to isTest,
            "itemId" to itemId,
        )
    }

    /** The checkout sheet, its payment coming back to [returnUrl]; [recover] reopens it after a biometric prompt. */
    fun newSheetWithRedirect(item: BasicItem, storeId: String?, returnUrl: String, recover: Boolean): DialogFragment =
        PaymentSheetFragment.newCheckoutPaymentSheet(item, null, returnUrl, recover)

    /**
     * Builds the same sheet as newSheetWithRedirect, from the same arguments.
     */
    fun newEmbeddedWithRedirect(item: BasicItem, storeId: String?, returnUrl: String, recover: Boolean): DialogFragment =
        PaymentSheetFragment.newCheckoutPaymentSheet(item, null, returnUrl, recover)

    /** The checkout sheet after a payment redirect came back: no new redirect. */
    fun newSheet(item: BasicItem, storeId: String?): DialogFragment =
        PaymentSheetFragment.newPaymentSheet(item, null)

    /**
     * The checkout-flow form, which newSheetForItem and newEmbeddedForItem build too. Its payment
     * returns to returnUrl.
     */
    fun newEmbedded(item: BasicItem, storeId: String?, returnUrl: String): DialogFragment =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl)

    /** The checkout sheet alone, for the item. */
    fun newSheetForItem(item: BasicItem, storeId: String?, returnUrl: String): DialogFragment =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl)

    /**
     * Builds the same sheet as newSheetForItem.
     */
    fun newEmbeddedForItem(item: BasicItem, storeId: String?, returnUrl: String): DialogFragment =
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl)
}
