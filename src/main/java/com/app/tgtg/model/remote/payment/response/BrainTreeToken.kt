/*
 * Holds one nullable token, carried per provider inside ProviderResponse.
 */
package com.app.tgtg.model.remote.payment.response

data class BrainTreeToken(
    val token: String? = null,
)
