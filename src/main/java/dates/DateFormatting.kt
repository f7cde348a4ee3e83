package dates

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of orders and pickups (ISO-8601 timestamps from the server) as the screens show them. */
object DateFormatting {
    /** [iso] in epoch milliseconds, or null when it is not an ISO-8601 timestamp. */
    @JvmStatic
    fun toMillis(iso: String): Long? = try {
        // A new formatter on each call, as SimpleDateFormat is not thread-safe. Seconds and an
        // offset are required ("Z" or "+02:00"); fractional seconds fail.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(iso)?.time
    } catch (e: ParseException) {
        // Unparseable text gives null, which the formatters below turn into "".
        null
    }

    /** The day of [iso] in the device's date format ("" when there is none). */
    @JvmStatic
    fun date(context: Context, iso: String?): String = millis(iso)?.let { DateFormat.getDateFormat(context).format(Date(it)) } ?: ""

    /** The time of day of [iso] in the device's time format ("" when there is none). */
    @JvmStatic
    fun time(context: Context, iso: String?): String = millis(iso)?.let { DateFormat.getTimeFormat(context).format(Date(it)) } ?: ""

    /** The day of [iso] relative to today ("Today", "Tomorrow", or the date). */
    @JvmStatic
    fun relativeDay(context: Context, iso: String?): String {
        // A null or unparseable timestamp yields "".
        val at = millis(iso) ?: return ""
        // Day resolution, so any time today reads as "Today".
        return DateUtils.getRelativeTimeSpanString(at, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
            .ifEmpty { date(context, iso) }
    }

    /** The pickup window: its day and its start and end times. */
    @JvmStatic
    fun pickupWindow(context: Context, interval: PickupInterval?): String =
        "${relativeDay(context, interval?.intervalStart)} ${time(context, interval?.intervalStart)} - ${time(context, interval?.intervalEnd)}"

    /**
     * Null-safe wrapper around toMillis.
     */
    private fun millis(iso: String?) = iso?.let { toMillis(it) }
}

/** The status of [order] the order card follows. */
class OrderStatusFlow(order: Order) {
    /**
     * Emits the order's state once, as it was at construction; later changes are not followed.
     */
    val flow: Flow<Any?> = flowOf(order.state)
}
