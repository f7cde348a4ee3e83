package com.app.tgtg.model.remote.order

/**
 * Both secondary constructors leave storePaymentCard false, so only the primary one can set it to
 * true.
 */
data class AuthorizationPayload(
    val paymentMethod: String? = null,
    val type: String? = null,
    val paymentDataFor: String? = null,
    val customData: String? = null,
    val storePaymentCard: Boolean = false,
) {
    /** Form with no payment method: the card is named by [customData] only. */
    constructor(
        isPaymentMethodNull: Boolean,
        type: String?,
        paymentDataFor: String?,
        customData: String?,
    ) : this(null, type, paymentDataFor, customData)

    /** Same fields under the names the biometric payment passes them with. */
    constructor(
        token: String?,
        paymentMethodType: String?,
        additionalAuthenticationData: String?,
        customPayload: String?,
    ) : this(token, paymentMethodType, additionalAuthenticationData, customPayload, false)
}
