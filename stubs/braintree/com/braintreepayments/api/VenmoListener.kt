// Stand-in for the second payment provider's SDK (Venmo through Braintree): only the members the app calls.
package com.braintreepayments.api

/** Stand-in: told the outcome of a Venmo payment. */
interface VenmoListener {
    fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce)

    fun onVenmoFailure(error: Exception)
}
