package app.ui.items

import android.content.Context
import android.text.format.DateFormat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import utils.DateHelper

/** Pickup times of items as the item screens show them. */
object DateParser {
    /**
     * Only a ParseException becomes null; any other failure of parseDate passes through.
     */
    private fun parse(date: String): Date? = try {
        DateHelper.parseDate(date)
    } catch (e: ParseException) {
        null
    }

    @JvmStatic
    fun isToday(date: String): Boolean = DateHelper.isToday(date)

    /** True when [date] falls on tomorrow's calendar day. */
    @JvmStatic
    fun isTomorrow(date: String): Boolean {
        // An unreadable date is never tomorrow; the return leaves the function from inside apply.
        val day = Calendar.getInstance().apply { time = parse(date) ?: return false }
        // Adding a day also rolls the year, so 31 December against 1 January compares correctly.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return day.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
    }

    /** The weekday and date of [date], e.g. "Friday 3 May"; "" when it cannot be read. */
    @JvmStatic
    fun formatPickupDay(context: Context, date: String): String {
        val parsed = parse(date) ?: return ""
        // Formatted in the device's default locale and time zone.
        return SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(parsed)
    }

    /** The pickup window's start and end times, e.g. "17:00 - 17:30", in the device's clock format. */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval): String {
        // A missing or unreadable start or end gives "".
        val start = interval.intervalStart?.let { parse(it) } ?: return ""
        val end = interval.intervalEnd?.let { parse(it) } ?: return ""
        val format = DateFormat.getTimeFormat(context)
        return format.format(start) + " - " + format.format(end)
    }

    /**
     * When the item can be collected, for reading out: the day (today, tomorrow or the date) and the
     * window; the not-available text when the item is inactive today or its window is unknown.
     */
    @JvmStatic
    fun formatCollectTime(context: Context, interval: PickupInterval, state: ItemState?, shortForm: Boolean): String {
        val start = interval.intervalStart
        // Any missing end of the window, or an item inactive today, gives the not-available text
        // before any parsing.
        if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return context.getString(R.string.pickup_time_not_available)
        }
        val day = when {
            isToday(start) -> context.getString(R.string.today)
            isTomorrow(start) -> context.getString(R.string.tomorrow)
            else -> formatPickupDay(context, start)
        }
        // The day text, a space, then the window, e.g. "Friday 3 May 17:00 - 17:30".
        return day + " " + formatPickupInterval(context, interval)
    }

    /** [date] in epoch milliseconds, or null when it cannot be read. */
    @JvmStatic
    fun parseMillis(date: String): Long? = parse(date)?.time
}
