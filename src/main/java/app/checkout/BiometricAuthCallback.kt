/*
 * Reacts to the result of a biometric prompt shown before paying with a stored card. On success it
 * asks the fragment to prepare checkout, then passes the payment method to the payment view model
 * with two more values: the key pair found by the card's identifier and the Adyen payment type.
 * The view model's enabled flag chooses which of two completion paths runs. A cancel reselects the
 * method and logs a debug event, while any other error only clears the fragment's processing
 * state.
 */
package app.checkout

import androidx.biometric.BiometricPrompt
import com.adyen.checkout.components.core.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject
import analytics.AnalyticsEvent as EventName
import analytics.AnalyticsParam as EventParameterKey

class BiometricAuthCallback(
    private val fragment: PaymentDialogFragment,
    private val paymentMethod: PaymentMethods
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // error code 13 - user clicked cancel button in the prompt
        if (13 == errorCode) {
            // On cancel the card stays the chosen method. Processing is not cleared in this
            // branch, unlike every other error code.
            fragment.paymentViewModel().selectPaymentMethod(paymentMethod)

            fragment.paymentViewModel().trackEvent(
                EventName.DEBUG_ADYEN_BIOMETRICS_FAILED,
                mapOf(EventParameterKey.REASON to "Cancelled")
            )
        } else {
            fragment.setProcessing(false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Checkout is prepared before either completion path, including the paths that end in
        // showError.
        fragment.prepareCheckout()

        // When enabled, the order id and price come from the checkout view model and completion is
        // deferred with voucher data. Otherwise the order id comes from the order view model and
        // completion runs without price or voucher.
        if (fragment.paymentViewModel().enabled) {
            // A missing total returns early after showing the error, so no completion call is
            // made.
            val price =
                fragment.checkoutViewModel().priceSpecificationState.value?.total
                    ?: return fragment.showError()

            // With no order id the completion is skipped and the error is shown. Both paths
            // require cardIdentifier and adyenPayload to be non-null, and require the deserialized
            // payload to carry a type.
            fragment.checkoutViewModel().getOrderId()?.let { orderId ->
                fragment.paymentViewModel().deferCheckoutCompleted(
                    paymentMethod = paymentMethod,
                    keyPair = fragment.paymentViewModel().keyStore.getKeyPair(paymentMethod.cardIdentifier!!),
                    paymentType = PaymentMethod.SERIALIZER
                        .deserialize(JSONObject(paymentMethod.adyenPayload!!))
                        .type!!,
                    isVoucherUsed = fragment.checkoutViewModel().isVoucherUsed.value,
                    voucherWithPriceMap = fragment.checkoutViewModel().priceSpecificationState.value?.voucherWithPriceMap,
                    orderId = orderId,
                    startTime = fragment.startTime,
                    price = price,
                    itemType = fragment.orderViewModel().item?.itemTypeForTrackingValue(),
                    pickupWindowStartSecond = fragment.orderViewModel().item?.pickupInterval?.pickupWindowStartSecond
                )
            } ?: fragment.showError()
        } else {
            // Here a null order id on the order view model likewise falls through to showError.
            fragment.orderViewModel().orderId?.let {
                fragment.paymentViewModel().orderCompleted(
                    paymentMethod = paymentMethod,
                    keyPair = fragment.paymentViewModel().keyStore.getKeyPair(paymentMethod.cardIdentifier!!),
                    paymentType = PaymentMethod.SERIALIZER
                        .deserialize(JSONObject(paymentMethod.adyenPayload!!))
                        .type!!,
                    orderId = it,
                    startTime = fragment.startTime,
                    itemType = fragment.orderViewModel().item?.itemTypeForTrackingValue(),
                    pickupWindowStartSecond = fragment.orderViewModel().item?.pickupInterval?.pickupWindowStartSecond
                )
            } ?: fragment.showError()
        }
    }
}
