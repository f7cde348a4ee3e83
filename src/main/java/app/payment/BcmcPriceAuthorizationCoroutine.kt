/*
 * Sends a bcmc card authorization for a given price through the view model's price authorization,
 * which takes the price and optional extras in addition to the usual order data.
 */
package app.payment

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price

internal class BcmcPriceAuthorizationCoroutine(
    private val methods: PaymentMethods,
    private val applyDiscount: Boolean,
    private val extras: Map<String, Any>,
    private val viewModel: PaymentViewModel,
    private val orderId: String,
    private val delayMillis: Long,
    private val price: Price,
    private val sessionToken: String,
    private val itemId: String
) {

    /**
     * Authorizes with the BCMC payload; the extras are passed on only when [applyDiscount] is set.
     */
    fun run() {
        // The payload has the same shape as in the plain bcmc flow: paymentMethod is marked null,
        // and the card is named only by cardIdentifier in the custom data. A missing type or
        // identifier throws here.
        val authPayload = AuthorizationPayload(
            isPaymentMethodNull = true,
            type = methods.paymentType!!.name,
            paymentDataFor = "adyenAuthorizationPayload",
            customData = AdyenCustomPayload(
                paymentMethodName = "bcmc",
                cardIdentifier = methods.cardIdentifier!!
            ).toJson()
        )
        // Passes null, not an empty map, when no discount applies.
        val finalExtras = if (applyDiscount) extras else null
        viewModel.submitPriceAuthorization(
            payload = authPayload,
            methods = methods,
            orderId = orderId,
            delayMillis = delayMillis,
            price = price,
            extras = finalExtras,
            sessionId = sessionToken,
            itemId = itemId
        )
    }
}
