package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Time arithmetic on the server's ISO-8601 timestamps. */
object TimeUtils {
    /** Milliseconds from now until [timestamp]; negative once it passed, 0 when missing or unreadable. */
    fun millisUntil(timestamp: String?): Long {
        val time = timestamp?.let {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it)?.time
            } catch (e: ParseException) {
                null
            }
        } ?: return 0L
        return time - System.currentTimeMillis()
    }
}
