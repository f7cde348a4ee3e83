package pickup

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pickup window as local times ("10:00 - 11:00"), with the date first when [withDate]; "" when
 * either end is missing. The state is passed by the callers but does not change the text.
 */
fun Context.pickupText(interval: PickupInterval, @Suppress("UNUSED_PARAMETER") state: ItemState?, withDate: Boolean): String {
    val start = parseTimestamp(interval.intervalStart) ?: return ""
    val end = parseTimestamp(interval.intervalEnd) ?: return ""
    // Times are shown in the device's default time zone and locale.
    val time = SimpleDateFormat("HH:mm", Locale.getDefault())
    val window = "${time.format(start)} - ${time.format(end)}"
    return if (withDate) "${SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(start)} $window" else window
}

private fun parseTimestamp(value: String?): Date? =
    value?.let {
        try {
            // Expects an offset such as "+02:00" or "Z" after the seconds. Locale.US keeps parsing
            // the same on every device.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it)
        } catch (e: ParseException) {
            // An unparseable end makes the caller return "".
            null
        }
    }
