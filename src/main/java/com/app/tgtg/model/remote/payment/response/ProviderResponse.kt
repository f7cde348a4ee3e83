package com.app.tgtg.model.remote.payment.response

/** One payment provider's entry in [PaymentMethodsResponse.providerResponse]. */
data class ProviderResponse(
    val provider: String? = null,
    val brainTreeToken: BrainTreeToken? = null,
)
