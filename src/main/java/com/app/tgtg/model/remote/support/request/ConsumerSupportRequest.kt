package com.app.tgtg.model.remote.support.request

/** A message to support: its [subject], [reason] and text. */
data class ConsumerSupportRequest(val subject: String? = null, val reason: String? = null, val message: String? = null)
