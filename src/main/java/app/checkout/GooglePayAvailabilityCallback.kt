package app.checkout

import com.adyen.checkout.components.core.ComponentAvailableCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Google Pay's availability answer: the default payment method is chosen among [paymentMethods],
 * without [googlePayMethod] when Google Pay can't be used on this device.
 */
class GooglePayAvailabilityCallback(
    private val fragment: PaymentSheetFragment,
    private val googlePayMethod: PaymentMethods,
    private val paymentMethods: List<PaymentMethods>,
    private val variant: Int,
) : ComponentAvailableCallback {
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod) {
        // Subtraction removes only the first element equal to googlePayMethod. Example: [card,
        // Google Pay, PayPal] becomes [card, PayPal] when Google Pay is unavailable.
        val offered = if (isAvailable) paymentMethods else paymentMethods - googlePayMethod
        fragment.viewModel().selectDefaultPaymentMethods(false, null, offered)
    }
}
