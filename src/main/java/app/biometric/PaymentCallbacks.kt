package app.biometric

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** A screen that takes a payment provider's next step (an Adyen action or a Satispay payload) for its payment screen. */
interface PaymentCallbacks {
    /**
     * Either [action] or [payload] may be null, so implementations check both.
     */
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)
}
