// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core.internal.ui

/** The logic behind a payment component's view. */
interface ComponentDelegate {
    /** Stops the component's work; it is not used again. */
    fun onCleared()
}
