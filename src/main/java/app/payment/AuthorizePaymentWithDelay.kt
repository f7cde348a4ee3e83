package app.payment

import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.delay

/**
 * Authorizes a payment after a 2.5-second pause.
 *
 * This function:
 * 1. Sets authorizing to false and delays 2500 ms
 * 2. Submits the additional auth result via checkout repository
 * 3. If failure: sets authorizing true, emits error
 * 4. If success: sets authorizing true, confirms the stored card and stops if that fails
 * 5. If the card is to be stored: fetches the biometrics response from the checkout repository
 * 6. Finishes the order
 *
 * @param checkoutId Identifier of the pending checkout transaction.
 * @param paymentToken Token returned by provider after additional auth.
 * @param authorizationPayload Payload containing authorization result and store-card flag.
 */
internal suspend fun PaymentViewModel.authorizePaymentWithDelay(
    checkoutId: String,
    paymentToken: String,
    authorizationPayload: AuthorizationPayload
) {
    authorizing = false
    // Waits 2500 ms before resubmitting, so the gateway has time to settle before the same auth
    // result is sent again.
    delay(2_500)
    checkoutRepository.submitAdditionalAuth(
        checkoutId,
        paymentToken,
        authorizationPayload,
    ).also {
        if (it.isFailure) {
            authorizing = true
            // A failed Result always holds an exception, so the non-null assertion cannot throw
            // here.
            errors.value = ErrorEvent(it.exceptionOrNull()!!)
            return
        }
    }.getOrThrow().also {
        authorizing = true
        // A false result from confirmStoredCard ends the flow before any biometrics fetch or order
        // routing.
        if (!confirmStoredCard(it.paymentId)) return
        if (authorizationPayload.storePaymentCard) {
            checkoutRepository.getPaymentBiometricsV4(it.paymentId).also { result ->
                if (!result.isFailure) {
                    // A failed biometrics fetch is ignored and the order still finishes, keeping
                    // the previous biometricsResponse.
                    biometricsResponse = result.getOrThrow()
                }
            }
        }
        onOrderCreated(it.orderId)
    }
}
