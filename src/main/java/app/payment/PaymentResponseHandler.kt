/*
 * Creates payments for an order and follows the same split as the multi-payment handler: one
 * payment is recorded and awaited, several are queued and started through the view model. After a
 * successful single payment with biometrics enabled, it refreshes biometricsResponse before
 * marking the order paid.
 */
package app.payment

import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.Payments

class PaymentResponseHandler(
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
            val paymentId = response.payments[0].paymentId
            paymentManager.recordPaymentId(paymentId)
            if (paymentManager.awaitPayment(paymentId)) {
                // Refresh the stored biometrics data before completing the order
                if (paymentManager.biometricsEnabled) {
                    // This lookup uses the view model's current order id rather than orderId and
                    // is skipped when that id is null; a failed lookup keeps the old
                    // biometricsResponse and the order is still marked paid.
                    paymentManager.currentOrderId()?.let { id ->
                        paymentManager.checkoutRepository.getPaymentBiometricsV4(id)
                            .onSuccess { paymentManager.biometricsResponse = it }
                    }
                }
                paymentManager.markOrderPaid(orderId)
            }
        } else {
            paymentManager.multiplePayments.addAll(response.payments)
            paymentManager.startMultiplePayments(orderId)
        }
    }
}
