/*
 * Polls an order's payment status every three seconds while the shared active flag is set. Final
 * states send a matching event and clear the flag: failed or aborted, user aborted, and authorized
 * or captured. Any other state, a failed request or a ClassCastException only checks the timeout.
 * Once timeoutMillis have passed since startTime, that check sends PaymentAbortedEvent and stops
 * polling.
 */
package app.payment

import app.biometric.PaymentAbortedEvent
import app.biometric.PaymentAuthorizedEvent
import app.biometric.PaymentFailedEvent
import app.biometric.UserAbortedEvent
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import kotlinx.coroutines.delay
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class PaymentStatusPoller(
    private val active: AtomicBoolean,
    private val paymentManager: PaymentViewModel,
    private val orderId: String,
    private val startTime: Long,
    private val paymentProvider: String,
) {
    suspend fun poll() {
        while (active.get()) {
            // The wait comes before each request, so the first check is three seconds after poll
            // starts; clearing active elsewhere ends the loop only after the current wait.
            delay(3000)
            try {
                paymentManager.checkoutRepository.getPayment(orderId)
                    .onSuccess { handlePayments(it) }
                    .onFailure {
                        // A failed status request does not stop polling; only the timeout can end it
                        Timber.e(it)
                        checkTimeout()
                    }
            } catch (e: ClassCastException) {
                checkTimeout()
            }
        }
    }

    private fun handlePayments(response: Payments) {
        when (response.state) {
            PaymentStatus.FAILED,
            PaymentStatus.ABORTED,
            -> {
                paymentManager.eventChannel().send(PaymentFailedEvent(response.failureReason))
                active.set(false)
            }

            PaymentStatus.USER_ABORTED -> {
                paymentManager.eventChannel().send(UserAbortedEvent)
                active.set(false)
            }

            PaymentStatus.AUTHORIZED, PaymentStatus.CAPTURED -> {
                paymentManager.eventChannel().send(PaymentAuthorizedEvent(paymentProvider))
                active.set(false)
            }

            else -> {
                checkTimeout()
            }
        }
    }

    private fun checkTimeout() {
        // Example: startTime 10000 and timeoutMillis 60000 abort on a non-final result at 70001 or
        // later; at exactly 70000 polling continues.
        if (System.currentTimeMillis() - startTime > paymentManager.timeoutMillis) {
            paymentManager.eventChannel().send(PaymentAbortedEvent)
            active.set(false)
        }
    }
}
