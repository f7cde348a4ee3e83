// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core

/** Told whether a payment method can be used on this device. */
fun interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
