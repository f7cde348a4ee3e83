/*
 * Holds an order card's countdown and body pieces. `CountdownConfig` gives one shared tick of 1000
 * ms; `CountdownUpdater` takes the milliseconds left, formats them as h:mm:ss and writes the text
 * into the subtitle state. `OrderCardContent` reads that subtitle and its other states each time
 * it draws, so writing any of them redraws the card. The states must hold the types the body casts
 * them to, or drawing throws.
 */
@file:Suppress("UNCHECKED_CAST")

package orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import paint.Color
import runtime.ComposeBridge
import runtime.Composer
import java.util.Locale

/** How often an order card's countdown ticks. */
class CountdownConfig private constructor(@JvmField val tickMillis: Long) {
    /**
     * The private constructor leaves `instance`, with its 1000 ms tick, as the only config.
     */
    companion object {
        @JvmField
        val instance = CountdownConfig(1000L)
    }
}

/** Writes the time left (h:mm:ss) into [subtitle] through [format]. */
class CountdownUpdater(
    @JvmField val format: String,
    @JvmField val subtitle: MutableState<Any?>,
    @JvmField val continuation: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * `remaining` must be a `Long` of milliseconds, or the cast throws; the second argument is not
     * read.
     */
    override fun invoke(remaining: Any?, ignored: Any?): Any? {
        // Integer division drops the part under a second: 3725999 ms gives 3725 s.
        val seconds = (remaining as Long) / 1000
        // For 3725 s: 3725/3600 is 1 hour, 3725/60%60 is 2 minutes and 3725%60 is 5 seconds,
        // giving "1:02:05" with ASCII digits from `Locale.ROOT`. Hours do not wrap, so 90000 s
        // gives "25:00:00".
        subtitle.value = String.format(format,
            String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
        return Unit
    }
}

/**
 * An order card's body: the image-less title row with the status label (in its colour, with its icon when shown), the
 * subtitle when the details show, the price unless hidden, and the flash-sale and rate marks; a tap hands the order on.
 */
class OrderCardContent(
    @JvmField val onClick: (Order) -> Unit,
    @JvmField val statusLabel: MutableState<Any?>,
    @JvmField val imageUrl: String?,
    @JvmField val showPrice: MutableState<Any?>,
    @JvmField val statusColor: MutableState<Any?>,
    @JvmField val showStatusIcon: MutableState<Any?>,
    @JvmField val statusIcon: IntState,
    @JvmField val showFlashBadge: MutableState<Any?>,
    @JvmField val title: String?,
    @JvmField val order: Order,
    @JvmField val canRate: MutableState<Any?>,
    @JvmField val showDetails: MutableState<Any?>,
    @JvmField val subtitle: MutableState<Any?>,
    @JvmField val highlighted: MutableState<Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, 121844946) {
        // The tap hands on the order given at construction.
        Column(Modifier.clickable { onClick(order) }.padding(16.dp)) {
            // Only a `highlighted` value of exactly true makes the title bold; a null title shows
            // empty.
            Text(title ?: "", fontWeight = if (highlighted.value == true) FontWeight.Bold else null)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When the icon shows, `statusIcon` must hold a drawable resource id.
                if (showStatusIcon.value == true) Image(painterResource(statusIcon.intValue), null, Modifier.size(16.dp))
                // `statusLabel` must hold a `String` and `statusColor` a `paint.Color`, or these
                // casts throw.
                Text(statusLabel.value as String, color = (statusColor.value as Color).color)
            }
            // The subtitle is read only while details show, and it must then hold a `String`.
            if (showDetails.value == true) Text(subtitle.value as String)
            // Each optional mark below shows only when its state holds exactly true.
            if (showPrice.value == true) Text(misc.Helpers.formatPrice(order.totalPrice, 1))
            if (showFlashBadge.value == true) Text(stringResource(R.string.t21a_flash_sale))
            if (canRate.value == true) Text(stringResource(R.string.t21a_rate))
        }
    }
}
