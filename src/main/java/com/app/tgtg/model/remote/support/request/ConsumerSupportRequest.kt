package com.app.tgtg.model.remote.support.request

/** A message to support: its [subject], [reason] and text, about the order [orderId] when it names one. */
data class ConsumerSupportRequest(
    val orderId: String? = null,
    val message: String? = null,
    val subject: String? = null,
    val reason: String? = null,
)
