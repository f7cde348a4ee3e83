package com.app.tgtg.model.remote.payment

import com.google.gson.Gson

/** The provider's custom payload of a saved-card authorization: which method and which card. */
data class AdyenCustomPayload(
    val paymentMethodName: String,
    val cardIdentifier: String?,
) {
    /**
     * Builds a new Gson on each call; default Gson leaves a null cardIdentifier out of the JSON.
     */
    fun toJson(): String = Gson().toJson(this)
}
