/*
 * Creates a single payment entry for an order and settles it. An entry that comes back authorized,
 * captured or redeemed marks the order paid at once. Otherwise the handler waits on the payment
 * id, fetches biometrics data when the card is to be stored, and marks the order paid only if
 * checkOrder reports it redeemed.
 */
package app.payment

import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods

class LegacyPaymentHandler(
    private val paymentManager: PaymentViewModel,
    private val orderId: String,
    private val authorizationPayload: AuthorizationPayload,
    private val paymentMethods: PaymentMethods,
) {
    suspend fun handle() {
        val response = paymentManager.checkoutRepository.createPaymentEntry(
            orderId,
            authorizationPayload,
            paymentMethods.paymentProvider,
            paymentManager.currentSessionId()!!,
        ).getOrElse { e ->
            paymentManager.eventChannel().send(ErrorEvent(e))
            paymentManager.onPaymentError(orderId)
            return
        }
        response.paymentId?.let { paymentManager.logger.d(it, "paymentId") }
        if (response.state == OrderState.AUTHORIZED || response.state == OrderState.CAPTURED || response.state == OrderState.REDEEMED) {
            paymentManager.markOrderPaid(response.orderId!!)
            return
        }
        val paymentId = response.paymentId
        // With no payment id there is nothing to wait on, so the handler ends without any event.
        if (paymentId.isNullOrEmpty()) {
            return
        }
        paymentManager.logger.d(paymentId, "paymentId")
        val success = paymentManager.awaitPayment(paymentId)
        if (!success) {
            return
        }
        if (authorizationPayload.storePaymentCard) {
            // A failed biometrics lookup leaves biometricsResponse unchanged and does not block
            // the order check below.
            paymentManager.checkoutRepository.getPaymentBiometricsV4(paymentId)
                .onSuccess { paymentManager.biometricsResponse = it }
        }
        val redeemed = paymentManager.checkOrder(response.orderId)
        if (redeemed) {
            paymentManager.markOrderPaid(response.orderId!!)
        }
    }
}
