package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType

/** The refund the user chose for the support request [supportRequestId]. */
data class ConsumerRefundChoiceRequest(
    val supportRequestId: String? = null,
    val refundType: RefundType = RefundType.STORE,
)
