/*
 * Creates payments for an order from a list of payments. A response with a single payment records
 * its id, waits on it and marks the order paid on success; a response with several queues them in
 * the view model's multiplePayments and starts them there.
 */
package app.payment

import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.Payments

class MultiplePaymentHandler(
    private val paymentManager: PaymentViewModel,
    private val orderId: String,
    private val payments: List<Payments>,
) {
    suspend fun handle() {
        val response =
            paymentManager.checkoutRepository.createMultiPayment(orderId, payments).getOrElse { e ->
                paymentManager.eventChannel().send(ErrorEvent(e))
                paymentManager.onPaymentError(orderId)
                return
            }
        if (!response.hasMultiplePayments) {
            // In the single-payment case only the first entry of the response is used.
            val paymentId = response.payments[0].paymentId
            paymentManager.recordPaymentId(paymentId)
            if (paymentManager.awaitPayment(paymentId)) {
                paymentManager.markOrderPaid(orderId)
            }
        } else {
            paymentManager.multiplePayments.addAll(response.payments)
            paymentManager.startMultiplePayments(orderId)
        }
    }
}
