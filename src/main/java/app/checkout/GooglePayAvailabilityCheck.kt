/*
 * Decides whether Google Pay can be offered for the current checkout. It reads the method list and
 * the price once and finds the Adyen Google Pay entry. It then builds an amount and a
 * configuration from the total and asks Adyen's Google Pay provider whether it is available, with
 * the answer going to GooglePayAvailabilityCallback. If there is no such entry, or the SDK level
 * is too low, the view model selects default payment methods from the list instead.
 */
package app.checkout

import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.State
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import googlepay.GooglePayConfigBuilder
import org.json.JSONObject

class GooglePayAvailabilityCheck(
    private val fragment: PaymentSheetFragment,
    private val methodsState: State<List<PaymentMethods>>,
    private val priceState: State<PriceSpecification?>
) {
    fun run() {
        val paymentMethods = methodsState.value
        val priceSpecification = priceState.value

        // Only the first method that is both Google Pay and of the Adyen provider type is used.
        paymentMethods.firstOrNull { methods ->
            methods.paymentType == PaymentType.GOOGLEPAY &&
                    methods.providerType == "adyenPaymentMethod"
        }?.let { googlePayPaymentMethod ->
            PaymentMethod.SERIALIZER.deserialize(JSONObject(googlePayPaymentMethod.adyenPayload!!))
                .takeIf { _ ->
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                }?.let { adyenPaymentMethod ->
                    val amount =
                        Amount().apply {
                            // A missing total leaves the currency null and the value 0. For
                            // example, a price without minorUnits gives an amount of 0, which the
                            // check below rejects.
                            currency = priceSpecification?.total?.currency
                            value = priceSpecification?.total?.minorUnits?.toLong()
                                ?: 0L
                        }

                    // only process GPay if needed args are present
                    if (amount.currency.isNullOrEmpty() ||
                        amount.value == 0L
                    ) {
                        Toast
                            .makeText(
                                fragment.requireContext(),
                                2132017905,
                                Toast.LENGTH_SHORT
                            ).show()
                        // This returns Unit from the inner let, so the outer elvis does not fire.
                        // After this toast no default methods are selected.
                        return@let
                    }

                    val googlePayConfiguration =
                        GooglePayConfigBuilder(fragment.requireActivity(), adyenPaymentMethod, null, null)
                            .build(amount, true)

                    // The result arrives through the callback, which is given the Google Pay
                    // entry, the full method list and code 0.
                    GooglePayComponent.PROVIDER.isAvailable(
                        fragment.requireActivity().application,
                        adyenPaymentMethod,
                        googlePayConfiguration,
                        GooglePayAvailabilityCallback(
                            fragment,
                            googlePayPaymentMethod,
                            paymentMethods,
                            0
                        )
                    )
                }
        }
            ?: fragment.viewModel().selectDefaultPaymentMethods(false, null, paymentMethods)
    }

}
