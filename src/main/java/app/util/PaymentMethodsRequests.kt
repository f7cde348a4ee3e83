/*
 * Builds the request object for the payment methods call with its defaults.
 */
package app.util

import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

fun buildPaymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest()
