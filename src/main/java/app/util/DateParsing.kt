package app.util

import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** The time of an ISO 8601 date with offset (e.g. "2024-05-01T18:30:00Z") in epoch milliseconds; null when it can't be read. */
fun parseDateToMillis(date: String): Long? =
    try {
        // Text without an offset fails here too, so it yields null as well. Only a parse failure
        // is caught.
        OffsetDateTime.parse(date).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }
