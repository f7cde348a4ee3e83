package com.app.tgtg.model.remote.order.response

/** The payment provider an order's payment goes through. */
enum class PaymentProvider {
    ADYEN,
    BRAINTREE,
    SATISPAY,
}
