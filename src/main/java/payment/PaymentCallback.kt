package payment

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** A screen that hosts the embedded payment: the payment flow hands it the provider's next step. */
interface PaymentCallback {
    /**
     * Both the action and the Satispay payload may be null. The provider always comes.
     */
    fun startPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)
}
