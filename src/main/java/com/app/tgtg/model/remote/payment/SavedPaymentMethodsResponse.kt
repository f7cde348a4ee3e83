/*
 * Lists the saved PaymentMethods; the list is empty when the response has none.
 */
package com.app.tgtg.model.remote.payment

data class SavedPaymentMethodsResponse(
    val paymentMethods: List<PaymentMethods> = emptyList(),
)
