package common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Formats the server's UTC dates for messages, in the user's locale. */
object DateFormatter {
    /** [utc] ("yyyy-MM-dd'T'HH:mm:ss'Z'" or a plain date) as a medium date; "" when missing or unreadable. */
    fun format(utc: String?): String {
        if (utc == null) return ""
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd")) {
            // Locale.US parses the digits alike on every device; UTC makes the literal 'Z' and a
            // bare date read as UTC.
            val parser = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val date = runCatching { parser.parse(utc) }.getOrNull() ?: continue
            // Formatted in the device's default locale and time zone, so the day shown may differ
            // from the UTC day.
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        }
        return ""
    }
}
