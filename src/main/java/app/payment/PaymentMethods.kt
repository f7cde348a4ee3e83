/*
 * Parses a PaymentMethods' adyenPayload JSON into an Adyen PaymentMethod; a null payload or
 * malformed JSON throws.
 */
package app.payment

import com.adyen.checkout.components.core.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun PaymentMethods.toAdyenPaymentMethod(): PaymentMethod {
    return PaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload!!))
}
