package com.app.tgtg.model.remote.support

/** How a refund is paid out; the auto-refund screen asks for it through the store. */
enum class RefundType {
    /**
     * The only refund type, and the default of ConsumerRefundChoiceRequest.refundType.
     */
    STORE,
}
