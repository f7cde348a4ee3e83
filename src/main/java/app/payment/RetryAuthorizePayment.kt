package app.payment

import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.delay

/**
 * Fallback routine triggered when the first authorization request fails with
 * an UnknownHostException. Waits 2.5 seconds and retries the call once.
 *
 * This function:
 * 1. Sets authorizing to false and delays 2500 ms
 * 2. Retries the additional auth request via checkout repository
 * 3. If failure: sets authorizing true, emits error
 * 4. If success: sets authorizing true
 * 5. If there are pending orders: refreshes the order immediately
 * 6. Otherwise: confirms card, fetches the biometrics response if the card is to be stored, and routes to success
 *
 * @param checkoutId Identifier of the pending checkout transaction.
 * @param paymentToken Token returned by provider after additional auth.
 * @param authorizationPayload Payload containing authorization result and store-card flag.
 */
internal suspend fun PaymentViewModel.retryAuthorizePayment(
    checkoutId: String,
    paymentToken: String,
    authorizationPayload: AuthorizationPayload,
) {
    authorizing = false
    // Retry waits 2500 ms; it runs once, as nothing here launches another attempt.
    delay(2_500)
    checkoutRepository.submitAdditionalAuth(
        checkoutId,
        paymentToken,
        authorizationPayload,
    ).also {
        if (it.isFailure) {
            authorizing = true
            // A second failure is reported as an error instead of retrying again.
            errors.value = ErrorEvent(it.exceptionOrNull()!!)
            return
        }
    }.getOrThrow().also {
        authorizing = true
        // With pending orders the order is only refreshed; card confirmation, biometrics and
        // onOrderCreated are skipped.
        if (pendingOrders.isNotEmpty()) {
            return refreshOrder(it.orderId)
        }
        if (!confirmStoredCard(it.paymentId)) return
        if (authorizationPayload.storePaymentCard) {
            // The stored-card branch fills biometricsResponse from getOrderStatus.
            checkoutRepository.getPaymentBiometricsV4(it.paymentId).also { result ->
                if (!result.isFailure) {
                    // A failed status fetch leaves biometricsResponse unchanged and does not block
                    // onOrderCreated.
                    biometricsResponse = result.getOrThrow()
                }
            }
        }
        onOrderCreated(it.orderId)
    }
}
