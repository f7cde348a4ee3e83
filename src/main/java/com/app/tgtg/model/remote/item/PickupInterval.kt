package com.app.tgtg.model.remote.item

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null,
) : Serializable {
    /** [intervalStart] as epoch seconds, or null when it is missing or not an ISO-8601 timestamp. */
    val pickupWindowStartSecond: Long?
        get() = intervalStart?.let {
            try {
                // A new format on each call, as SimpleDateFormat is not thread-safe. XXX accepts
                // "Z" or "+01:00"; milliseconds are dropped.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it)?.time?.div(1000L)
            } catch (e: ParseException) {
                null
            }
        }
}
