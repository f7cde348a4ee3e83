/*
 * Retries additional authorization for a payment. On success it checks the payment is authorized,
 * optionally fetches biometrics, and then hands over the order id. A host lookup failure schedules
 * a delayed retry held in retryJob, and other errors are posted as ErrorEvent.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.biometric.ErrorEvent
import com.app.tgtg.model.remote.order.AuthorizationPayload
import java.net.UnknownHostException
import kotlinx.coroutines.launch

internal suspend fun PaymentViewModel.submitPayment(
    paymentId: String,
    paRes: String,
    payload: AuthorizationPayload,
) {
    // Set false before the call and back to true once it completes, whether it succeeds or fails.
    isPaymentInProgress = false

    checkoutRepository.retryAdditionalAuth(
        paymentId,
        paRes,
        payload
    ).onSuccess { response ->
        isPaymentInProgress = true
        val id = response.paymentId!!
        // Only an authorized payment moves on; otherwise nothing further happens.
        if (checkPaymentAuthorized(id)) {
            // A null storePaymentCard counts as false, so biometrics are skipped.
            if (payload.storePaymentCard == true
            ) {
                checkoutRepository.getPaymentBiometricsV4(id).onSuccess { biometrics = it }
            }
            onOrderIdReceived(response.orderId!!)
        }
    }.onFailure { e ->
        isPaymentInProgress = true
        when (e) {
            is UnknownHostException -> {
                // Keeping the job in retryJob lets the delayed retry be tracked or cancelled
                // elsewhere.
                retryJob =
                    viewModelScope.launch {
                        authorizePaymentWithDelay(paymentId, paRes, payload)
                    }
            }

            else -> {
                uiEvents.postEvent(ErrorEvent(e))
            }
        }
    }
}
