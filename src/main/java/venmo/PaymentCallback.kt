package venmo

import com.braintreepayments.api.VenmoAccountNonce

/** A screen told how a Venmo payment it started ended: with the account's nonce or with an error. */
interface PaymentCallback {
    fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce)

    fun onPaymentError(error: Exception)
}
