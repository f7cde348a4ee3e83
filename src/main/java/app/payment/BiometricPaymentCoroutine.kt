/*
 * Pays with a stored biometric card: it fetches the card's encrypted secret from the repository,
 * decrypts it with the key pair's private key, and submits the result as the payment method. Any
 * exception during the fetch or decryption marks the payment failed and logs a biometrics-failed
 * event instead of submitting. This includes a missing card identifier or a null key pair. A
 * successful decryption logs a pay event before submission.
 */
package app.payment

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair

internal class BiometricPaymentCoroutine(
    private val viewModel: PaymentViewModel,
    private val methods: PaymentMethods,
    private val keyPair: KeyPair?,
    private val paymentTypeName: String,
    private val orderId: String,
    private val itemId: String,
    private val delayMillis: Long,
    private val sessionToken: String
) {

    suspend fun run() {
        val decryptorInstance = viewModel.decryptor
        val repositoryInstance = viewModel.repository
        val analyticsInstance = viewModel.analytics

        var decryptedSecret: String? = null
        var failureReason: String? = null
        var failureException: Exception? = null
        var failed = false

        // getOrThrow turns a failed repository result into an exception, so it reaches the same
        // catch as decryption errors.
        try {
            val encryptedSecret = repositoryInstance.getBioSecret(methods.cardIdentifier!!).getOrThrow()
            decryptedSecret = decryptorInstance.decrypt(encryptedSecret, keyPair!!.private)
        } catch (e: Exception) {
            failureReason = "Decrypt failed"
            failureException = e
            failed = true
        }

        if (failed) {
            viewModel.markPaymentFailed(methods)
            analyticsInstance.log(
                AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                mapOf(
                    AnalyticsParam.REASON to failureReason,
                    AnalyticsParam.EXCEPTION to failureException
                )
            )
            return
        }

        // MESSAGE records only whether the decrypted secret is non-empty, not the secret itself.
        analyticsInstance.log(
            AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_PAY,
            mapOf(
                AnalyticsParam.MESSAGE to ((decryptedSecret?.isNotEmpty()) ?: false),
                AnalyticsParam.TYPE to paymentTypeName,
                AnalyticsParam.ID to methods.cardIdentifier
            )
        )

        // Unlike the bcmc flows, this sends the decrypted secret as the payment method and uses
        // the given type name as the custom payload's method name.
        val payload = AuthorizationPayload(
            paymentMethod = decryptedSecret,
            type = methods.paymentType!!.name,
            paymentDataFor = "adyenAuthorizationPayload",
            customData = AdyenCustomPayload(
                paymentMethodName = paymentTypeName,
                cardIdentifier = methods.cardIdentifier
            ).toJson()
        )

        viewModel.submitPayment(
            payload = payload,
            methods = methods,
            orderId = orderId,
            itemId = itemId,
            delayMillis = delayMillis,
            sessionId = sessionToken
        )
    }
}
