/*
 * Returns true only when the current order's fetched payment state is CAPTURED or AUTHORIZED; a
 * missing order id or a failed request gives false.
 */
package app.payment

import com.app.tgtg.model.remote.order.PaymentStatus

class PaymentAuthorizationCheck(
    private val paymentManager: PaymentViewModel,
) {
    suspend fun isAuthorized(): Boolean {
        val orderId = paymentManager.currentOrderId() ?: return false
        val status = paymentManager.checkoutRepository.getPayment(orderId).getOrNull() ?: return false
        return when (status.state) {
            PaymentStatus.CAPTURED, PaymentStatus.AUTHORIZED -> true
            else -> false
        }
    }
}
