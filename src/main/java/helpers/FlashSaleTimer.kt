package helpers

import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.payment.Price
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Whole hours and whole minutes in this many milliseconds. */
val Long.inHours: Long get() = TimeUnit.MILLISECONDS.toHours(this)
/**
 * Both truncate: 5,999 ms is 0 minutes, and 3,599,999 ms is 0 hours.
 */
val Long.inMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(this)

/**
 * Counts [timeLeft] milliseconds down in [scope]: each second [onSecondTick] gets the milliseconds left (and false:
 * a second's tick, not a minute's), the last tick 0; then [onFinish] runs.
 */
fun launchTimer(scope: CoroutineScope, timeLeft: Long, onSecondTick: (Long, Boolean) -> Unit, onFinish: () -> Unit): Job =
    scope.launch {
        // The time left is recomputed from a fixed end time, so slow ticks don't make the
        // countdown drift.
        val end = System.currentTimeMillis() + timeLeft
        var left = timeLeft
        while (left > 0) {
            onSecondTick(left, false)
            // The last wait is shortened so the loop ends near the end time rather than up to a
            // second late.
            delay(minOf(1000L, left))
            left = end - System.currentTimeMillis()
        }
        // A zero tick always comes before onFinish, even when timeLeft starts at zero or below.
        onSecondTick(0L, false)
        onFinish()
    }

/** The time left, e.g. "1h 05m" or "12m 30s"; the item is the one the countdown is for. */
fun Long.toDisplayTimeFormatWithAcronym(item: FlashSalesItem): String {
    val hours = inHours
    // Example: 3,930,000 ms is 1 hour and 65 whole minutes, so 5 minutes and 30 seconds remain,
    // shown as "1h 05m".
    val minutes = inMinutes - hours * 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) - inMinutes * 60
    return if (hours > 0) "%dh %02dm".format(hours, minutes) else "%dm %02ds".format(minutes, seconds)
}

fun Double.formatDistance(): String = ui.formatDistance(this)

fun Price.formatPrice(): String = ui.formatPrice(this, 1)
