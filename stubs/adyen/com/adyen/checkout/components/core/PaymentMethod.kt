// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core

import org.json.JSONObject

/** A payment method as the provider describes it (the app keeps it as JSON in `adyenPayload`). */
class PaymentMethod(
    var type: String? = null,
    var name: String? = null,
) {
    /** Reads a payment method from the provider's JSON. */
    fun interface Serializer {
        fun deserialize(json: JSONObject): PaymentMethod
    }

    companion object {
        /**
         * Reads only type and name, unlike the SDK's serializer, which also reads brands, issuers,
         * configuration and more.
         */
        @JvmField
        val SERIALIZER = Serializer { json ->
            PaymentMethod(json.optString("type").ifEmpty { null }, json.optString("name").ifEmpty { null })
        }
    }
}
