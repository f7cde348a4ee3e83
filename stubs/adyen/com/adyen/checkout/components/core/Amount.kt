// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core

/** A sum of money in minor units of [currency]. */
class Amount {
    var currency: String? = null
    var value: Long = 0L
}
