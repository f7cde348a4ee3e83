package com.app.tgtg.model.remote.order.response

/** The payment provider an order is paid through, as the backend names it. */
enum class PaymentProvider {
    /**
     * Constant names must match the backend's strings exactly for Gson to read them.
     */
    ADYEN,
    BRAINTREE,
    SATISPAY,
    VOUCHER,
}
