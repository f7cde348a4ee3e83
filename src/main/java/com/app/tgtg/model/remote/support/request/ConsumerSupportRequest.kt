package com.app.tgtg.model.remote.support.request

/** A consumer's request to support about the order [orderId], with the user's [message]. */
data class ConsumerSupportRequest(
    val orderId: String? = null,
    val message: String? = null,
)
