/*
 * The available PaymentMethods together with per-provider ProviderResponse entries; either list
 * may be null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods

data class PaymentMethodsResponse(
    val paymentMethods: List<PaymentMethods>? = null,
    val providerResponse: List<ProviderResponse>? = null,
)
