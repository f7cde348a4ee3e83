/*
 * Creates an order for the current item and, on success, swaps the payment sheet for an embedded
 * payment dialog. termsAcceptedFlow is set true while the request runs and reset to false on each
 * branch handled here. A missing item on the sheet's view model, or any exception while building
 * the dialog, ends with restoreOrder and a toast instead.
 */
package app.payment

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.checkout.EmbeddedPaymentFragment
import app.checkout.PaymentSheetFragment
import app.logging.ExceptionLogger
import app.view.CheckoutView
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.launch

internal suspend fun CheckoutViewModel.createOrder(view: CheckoutView) {
    // With no item id it returns before touching termsAcceptedFlow.
    val itemId = getItem()?.information?.itemId ?: return
    termsAcceptedFlow.emit(true)
    val qty = quantity.value
    // A null selected address passes a null addressId to the repository.
    val addressId = selectedAddress.value?.userAddressId
    val response =
        paymentRepository.createOrderWithPayment(itemId, qty, addressId).getOrElse { error ->
            uiEvents.setError(error)
            // On failure an error is set and termsAcceptedFlow is reset.
            termsAcceptedFlow.emit(false)
            return
        }
    when (response.state) {
        CreateOrderResponse.CreateOrderState.SUCCESS -> {
            // The order id is kept in savedStateHandle under "orderId", so it can be read back
            // later.
            savedStateHandle["orderId"] = response.order?.orderId
            // Any CheckoutView other than PaymentSheetFragment makes this cast throw, and the cast
            // sits outside the try below.
            view as PaymentSheetFragment
            val itemIdd = view.viewModel.getItem()?.information?.itemId
            // The item is read again from the sheet's own view model, which can differ from this
            // receiver.
            if (itemIdd == null) {
                view.viewModel.viewModelScope.launch { restoreOrderState(view.viewModel, false) }
                view.paymentStarted = false
                view.viewModel.restoreOrder()
                Toast.makeText(
                    view.requireContext(),
                    view.getString(2132017905),
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                try {
                    val selectedPayment =
                        view.viewModel.selectedPaymentMethod.value
                    // A missing "return_url" argument or a null item throws here, and the catch
                    // below handles it like any other failure.
                    val returnUrl = view.requireArguments().getString("return_url")!!
                    val orderCreatedAt = System.currentTimeMillis()
                    val id = view.viewModel.getItem()!!.information.itemId
                    // termsUrlOverride holds the BRAINTREE token that loadPaymentMethods stored;
                    // it is passed on as "brainTreeToken".
                    val brainTreeToken = view.viewModel.termsUrlOverride

                    val embeddedPaymentFragment = EmbeddedPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("selectedPaymentMethod", selectedPayment)
                            putBoolean("isDonation", false)
                            putBoolean("use_new_flow", true)
                            putString("returnUrl", returnUrl)
                            putLong("orderCreatedAt", orderCreatedAt)
                            putString("itemId", id)
                            putString("orderId", response.order?.orderId)
                            putString("brainTreeToken", brainTreeToken)
                        }
                    }

                    // The sheet is dismissed before the new dialog is shown; allowing state loss
                    // lets the dismissal go through even after the activity has saved its state.
                    view.dismissAllowingStateLoss()
                    embeddedPaymentFragment.show(
                        (view.requireActivity() as AppCompatActivity).supportFragmentManager,
                        "EmbeddedPaymentFragment"
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logError(e)
                    view.paymentStarted = false
                    view.viewModel.restoreOrder()
                    Toast.makeText(
                        view.requireContext(),
                        view.getString(2132018856),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            // Reached after either SUCCESS branch as long as nothing escaped the try.
            termsAcceptedFlow.emit(false)
        }
        else -> {
            termsAcceptedFlow.emit(false)
            // Non-success states are forwarded through isCheckingOutFlow so observers can react to
            // them.
            isCheckingOutFlow.emit(response.state)
            return
        }
    }
}
