/*
 * Pays with a stored card unlocked by a device key. It fetches the card's biometric secret,
 * decrypts it with the key pair's private key into a token, wraps that token in an authorization
 * payload and passes it with the order data to the view model's submitPayment. If fetching or
 * decrypting throws, the card is removed, a debug event records the failure and nothing is
 * submitted.
 */
package app.payment

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import java.security.KeyPair

class AdyenBiometricsPayment(
    private val paymentManager: PaymentViewModel,
    private val paymentMethods: PaymentMethods,
    private val keyPair: KeyPair?,
    private val paymentType: String,
    private val hasExtras: Boolean,
    private val extras: Map<String, Any>?,
    private val encryptedToken: String,
    private val amount: Long,
    private val price: Price,
    private val orderId: String,
    private val userId: String,
) {
    suspend fun pay() {
        val token: String
        try {
            val decryptor = paymentManager.decryptor
            // The !! on cardIdentifier and keyPair and the getOrThrow turn missing data or a
            // failed fetch into exceptions, so all of them take the catch path below.
            val secret = paymentManager.checkoutRepository.getBioSecret(paymentMethods.cardIdentifier!!).getOrThrow()
            token = decryptor.decrypt(secret, keyPair!!.private!!)
        } catch (e: Exception) {
            paymentManager.removeCard(paymentMethods)
            paymentManager.analyticsLogger.log(
                AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_FAILED,
                mapOf(
                    AnalyticsParam.REASON to "Decrypt failed",
                    AnalyticsParam.EXCEPTION to e,
                )
            )
            return
        }

        paymentManager.analyticsLogger.log(
            AnalyticsEvent.DEBUG_ADYEN_BIOMETRICS_PAY,
            mapOf(
                AnalyticsParam.MESSAGE to (token.isNotEmpty()),
                AnalyticsParam.TYPE to paymentType,
                AnalyticsParam.ID to paymentMethods.cardIdentifier,
            )
        )

        val customPayload =
            AdyenCustomPayload(paymentType, paymentMethods.cardIdentifier).toJson()

        val authPayload = AuthorizationPayload(
            token = token,
            paymentMethodType = paymentMethods.paymentType!!.name,
            additionalAuthenticationData = "adyenAuthorizationPayload",
            customPayload = customPayload,
        )

        paymentManager.submitPayment(
            authorizationPayload = authPayload,
            paymentMethods = paymentMethods,
            encryptedToken = encryptedToken,
            amount = amount,
            price = price,
            extras = if (hasExtras) extras else null,
            orderId = orderId,
            userId = userId,
        )
    }
}
