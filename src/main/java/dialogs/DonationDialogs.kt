package dialogs

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.checkout.EmbeddedPaymentFragment
import app.checkout.PaymentSheetFragment
import com.app.tgtg.model.remote.item.response.BasicItem

/*
 * The checkout dialogs of the donation screen. Each is the checkout sheet (PaymentSheetFragment) for
 * the item, its payment coming back to returnUrl; [source] (the screen the checkout was opened from)
 * goes with its arguments.
 */

/** The donation's checkout sheet, whose charity footer pays the donation. */
fun newDonationSheet(item: BasicItem, source: String?, returnUrl: String): DialogFragment =
    PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl).withSource(source)

/** The checkout of [item]; [embedded] (null is false) shows the checkout flow in the sheet. */
fun newCheckoutDialog(item: BasicItem, source: String?, returnUrl: String, embedded: Boolean?): DialogFragment =
    if (embedded == true) {
        // Both branches differ only in the PaymentSheetFragment factory that builds the sheet. The
        // second factory argument is null either way.
        PaymentSheetFragment.newCheckoutFlowPaymentSheet(item, null, returnUrl).withSource(source)
    } else {
        // A null or false embedded lands here, with false as the last factory argument.
        PaymentSheetFragment.newCheckoutPaymentSheet(item, null, returnUrl, false).withSource(source)
    }

/** The checkout sheet of [item]. */
fun newCheckoutSheet(item: BasicItem, source: String?, returnUrl: String): DialogFragment =
    PaymentSheetFragment.newCheckoutPaymentSheet(item, null, returnUrl, false).withSource(source)

/** The embedded payment, set up with the payment provider's settings, for the shopper [shopperReference]. */
fun newEmbeddedPayment(
    clientKey: String,
    environment: String,
    currency: String,
    locale: String,
    isTestMode: Boolean,
    shopperReference: String,
): DialogFragment = EmbeddedPaymentFragment().apply {
    // This assignment replaces any earlier arguments bundle, so all six settings must go in this
    // one.
    arguments = bundleOf(
        "clientKey" to clientKey,
        "environment" to environment,
        "currency" to currency,
        "locale" to locale,
        "isTestMode" to isTestMode,
        "shopperReference" to shopperReference,
    )
}

private fun PaymentSheetFragment.withSource(source: String?): PaymentSheetFragment = apply {
    // A sheet without an arguments bundle silently drops the source, since no bundle is created. A
    // null source is stored as null.
    arguments?.putString("source", source)
}
