package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Reads the API's ISO-8601 timestamps (e.g. "2024-05-01T17:00:00Z"). */
object DateHelper {
    /** The moment [date] names; throws ParseException when it is not an ISO-8601 timestamp. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(date: String): Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date)

    /** True when [date] falls on today's calendar day in the device's time zone; false when it cannot be read. */
    @JvmStatic
    fun isToday(date: String): Boolean {
        val parsed = try {
            parseDate(date)
        } catch (e: ParseException) {
            null
        } ?: return false
        val day = Calendar.getInstance().apply { time = parsed }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
