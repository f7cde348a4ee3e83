package app.checkout

import android.content.Intent
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.braintreepayments.api.VenmoAccountNonce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The payment screen shown once the order is created (arguments: selectedPaymentMethod, itemId,
 * returnUrl, orderCreatedAt, brainTreeToken...). Its content and the activities' result hand-offs
 * join with the item view and donation screens.
 */
class EmbeddedPaymentFragment : BottomSheetDialogFragment() {
    /*
     * The host activity's hand-offs (ManufacturerItemDetailsActivity). The payment content that
     * takes them joins with the item view and donation screens; until then nothing is waiting for
     * them and they are dropped.
     */

    /** A payment redirect that came back to the host activity. */
    fun handleNewIntent(intent: Intent) {
    }

    /** A provider's outcome: the error a payment failed with, or the Venmo account it was paid with. */
    fun deliverPaymentResult(paymentError: Exception? = null, venmoAccountNonce: VenmoAccountNonce? = null) {
    }

    /** The provider's next payment step. */
    fun handleAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
    }

    /** The result of the provider's app (Satispay) the payment was handed to. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
    }

    /** The provider's next payment step, as the donation screen hands it over. */
    fun startAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) =
        handleAction(provider, action, payload)

    /** A Venmo payment's outcome, as the donation screen hands it over. */
    fun handleResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoAccountNonce)

    /** A Venmo payment's outcome, as the flash sale screen hands it over. */
    fun sendResult(venmoResult: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoResult)

    /** A Venmo payment's outcome, as the item screen hands it over. */
    fun deliverResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoAccountNonce)
}
