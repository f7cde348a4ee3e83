/*
 * Turns a payment method and merchant details into the provider's Google Pay configuration, one
 * build per amount.
 */
package googlepay

import android.content.Context
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration

/** Builds the provider's Google Pay configuration for [paymentMethod] and an amount. */
class GooglePayConfigBuilder(
    private val context: Context,
    private val paymentMethod: PaymentMethod,
    private val merchantAccount: String?,
    private val countryCode: String?,
) {
    /**
     * The merchant account and country code are passed through unchanged, null included.
     */
    fun build(amount: Amount, isEmailRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration(amount, merchantAccount, countryCode, isEmailRequired)
}
