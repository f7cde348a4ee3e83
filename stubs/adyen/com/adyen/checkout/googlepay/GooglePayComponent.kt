// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
// Google Pay is a device service that can't be had here: it answers unavailable unless a test sets
// GooglePayComponent.PROVIDER.available.
package com.adyen.checkout.googlepay

import android.app.Application
import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod

class GooglePayComponent {
    /** Answers whether Google Pay can be used on this device. */
    class Provider {
        @Volatile
        var available = false

        /**
         * Calls back at once with the flag and ignores the other arguments; the SDK asks Google
         * Play services first.
         */
        fun isAvailable(
            application: Application,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentAvailableCallback,
        ) = callback.onAvailabilityResult(available, paymentMethod)
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
