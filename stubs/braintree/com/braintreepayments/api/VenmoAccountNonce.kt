// Stand-in for the second payment provider's SDK (Venmo through Braintree): only the members the app calls.
package com.braintreepayments.api

/** Stand-in: the nonce of a Venmo account the user paid with. */
class VenmoAccountNonce(val string: String, val username: String)
