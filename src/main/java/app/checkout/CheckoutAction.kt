/*
 * Maps a numeric action code to a sheet command, so one class can serve as several no-argument
 * callbacks for the checkout screens. Codes 1, 3 and 4 and any unknown code dismiss the sheet. The
 * other codes navigate, retry the payment, reload checkout or start an order.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import app.payment.createOrder
import kotlinx.coroutines.launch

class CheckoutAction(
    private val fragment: PaymentSheetFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> fragment.navController?.navigate("checkout")
            1 -> fragment.dismiss()
            2 -> {
                // Order creation is launched in the view model's coroutine scope. reserveItem
                // therefore runs right after the launch, not after the order is created.
                fragment.viewModel().run { viewModelScope.launch { createOrder(fragment) } }
                fragment.viewModel().reserveItem()
            }
            3 -> fragment.dismiss()
            4 -> fragment.dismiss()
            5 -> fragment.viewModel().retryPayment()
            6 -> fragment.viewModel().reloadCheckout()
            7 -> fragment.navController?.navigate("parcelAddress")
            8 -> {
                // Unlike code 7, this marks the parcel address as requested before opening the
                // same route.
                fragment.viewModel().parcelAddressRequested = true
                fragment.navController?.navigate("parcelAddress")
            }
            else -> fragment.dismiss()
        }
    }
}
