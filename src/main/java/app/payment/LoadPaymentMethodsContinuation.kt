/*
 * Fetches payment options for the current item and publishes any payment methods to both
 * checkoutStateFlow and paymentMethodsFlow, then stores the BRAINTREE provider's token in
 * termsUrlOverride.
 */
package app.payment

import app.util.buildPaymentMethodsRequest

internal suspend fun CheckoutViewModel.loadPaymentMethods() {
    termsAcceptedFlow.emit(true)
    getItem()?.let { item ->
        val itemId = item.information.itemId
        val request = buildPaymentMethodsRequest()
        paymentRepository.getPaymentOptions(itemId, request)
            .onSuccess { response ->
                response.paymentMethods?.let {
                    checkoutStateFlow.emit(it)
                    paymentMethodsFlow.emit(it)
                }
                // Set on every successful response; it becomes null when there is no BRAINTREE
                // provider or no token.
                termsUrlOverride =
                    response.providerResponse?.firstOrNull { it.provider.equals("BRAINTREE") }?.brainTreeToken?.token
            }.onFailure { error ->
                uiEvents.setError(error)
            }
    } ?: run {
        // With no item it sets an error and returns, so the final emit below does not run.
        uiEvents.setError(Exception("item null"))
        return@loadPaymentMethods
    }
    termsAcceptedFlow.emit(false)
}
