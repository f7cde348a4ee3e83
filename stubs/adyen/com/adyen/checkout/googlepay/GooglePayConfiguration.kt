// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.Amount

/** What a Google Pay payment is set up with. */
class GooglePayConfiguration(
    val amount: Amount,
    val merchantAccount: String?,
    val countryCode: String?,
    val isEmailRequired: Boolean,
)
