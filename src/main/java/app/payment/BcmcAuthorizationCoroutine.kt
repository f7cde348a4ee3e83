/*
 * Builds an Adyen authorization payload for a bcmc card with no payment method attached, then
 * hands it to the view model's payment submission with the order, item, delay and session token.
 */
package app.payment

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

internal class BcmcAuthorizationCoroutine(
    private val methods: PaymentMethods,
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val itemId: String,
    private val delayMillis: Long,
    private val sessionToken: String
) {

    fun run() {
        // Both non-null assertions throw when the payment type or card identifier is missing, so
        // nothing is submitted.
        val payload = AuthorizationPayload(
            isPaymentMethodNull = true,
            type = methods.paymentType!!.name,
            paymentDataFor = "adyenAuthorizationPayload",
            customData = AdyenCustomPayload(
                paymentMethodName = "bcmc",
                cardIdentifier = methods.cardIdentifier!!
            ).toJson()
        )
        viewModel.submitPayment(
            payload = payload,
            methods = methods,
            orderId = orderId,
            itemId = itemId,
            delayMillis = delayMillis,
            sessionId = sessionToken
        )
    }
}
