package com.app.tgtg.model.remote.support.response

/** The support request filed: its id, and whether the store offers a refund for it at once. */
data class ConsumerSupportResponse(
    val supportRequestId: String? = null,
    val autoRefundAvailable: Boolean = false,
)
