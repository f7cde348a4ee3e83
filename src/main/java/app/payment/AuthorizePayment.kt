package app.payment

import androidx.lifecycle.viewModelScope
import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * Submits additional authentication to the gateway.
 *
 * This function:
 * 1. Sets authorizing to false
 * 2. Submits the additional auth result via checkout repository
 * 3. If failure: sets authorizing true; on UnknownHostException launches a delayed retry, otherwise emits error
 * 4. If success: sets authorizing true, clears canStorePaymentCard
 * 5. If there are pending orders: refreshes the order immediately
 * 6. Otherwise: confirms card, fetches the biometrics response if the card is to be stored, and routes to success
 *
 * @param checkoutId Identifier of the pending checkout transaction.
 * @param paymentToken Token returned by provider after additional auth.
 * @param authorizationPayload Payload containing authorization result and store-card flag.
 */
internal suspend fun PaymentViewModel.authorizePayment(
    checkoutId: String,
    paymentToken: String,
    authorizationPayload: AuthorizationPayload,
) {
    authorizing = false
    checkoutRepository.submitAdditionalAuth(
        checkoutId,
        paymentToken,
        authorizationPayload,
    ).also {
        if (it.isFailure) {
            authorizing = true
            // Only UnknownHostException gets a delayed retry; any other failure is reported at
            // once.
            if (it.exceptionOrNull() is UnknownHostException) {
                // The retry runs in viewModelScope, so it is cancelled with the view model, and
                // retryJob keeps a handle to it.
                retryJob = viewModelScope.launch {
                    retryAuthorizePayment(checkoutId, paymentToken, authorizationPayload)
                }
                // Returns without emitting an error, so the UI sees no failure until the retry
                // itself fails.
                return
            }
            errors.value = ErrorEvent(it.exceptionOrNull()!!)
            return
        }
    }.getOrThrow().also {
        authorizing = true
        // canStorePaymentCard is cleared only here, on the first successful submit; the retry path
        // does not touch it.
        canStorePaymentCard = false
        if (pendingOrders.isNotEmpty()) {
            // Refreshing pending orders bypasses card confirmation and onOrderCreated.
            return refreshOrder(it.orderId)
        }
        if (!confirmStoredCard(it.paymentId)) return
        if (authorizationPayload.storePaymentCard) {
            checkoutRepository.getPaymentBiometricsV4(it.paymentId).also { result ->
                if (!result.isFailure) {
                    // A failed biometrics fetch is ignored and does not block routing.
                    biometricsResponse = result.getOrThrow()
                }
            }
        }
        onOrderCreated(it.orderId)
    }
}
