package misc

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orders.CountdownConfig
import runtime.ComposeBridge
import runtime.Composer

/** Small helpers of the compiled screens: prices, the countdown and the skip button. */
object Helpers {
    /** [price] as a list row shows it ([ui.formatPrice]). */
    @JvmStatic
    fun formatPrice(price: Price?, mode: Int): String = ui.formatPrice(price, mode)

    /** Hands [updater] the time left every tick of [config] from [remaining] ms down to 0, in [scope]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun launchCountdown(scope: CoroutineScope, remaining: Long, config: CountdownConfig, updater: Function2<*, *, *>, mask: Int) {
        // This cast is unchecked. [updater] must accept a Long first; its second argument is
        // always null.
        val update = updater as Function2<Long, Any?, Any?>
        scope.launch {
            var left = remaining
            // Example: remaining 2500 and tick 1000 give updates of 2500, 1500 and 500, then 0.
            // The last update is always exactly 0, even when the steps overshoot below it.
            while (left > 0) {
                update(left, null)
                // Cancelling [scope] stops the loop here, and then the final 0 is never sent.
                delay(config.tickMillis)
                left -= config.tickMillis
            }
            update(0L, null)
        }
    }

    /** A text button reading "Skip". */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun skipButton(modifier: Modifier, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1195376513) {
            // The label is always the skip string resource; [enabled] and [modifier] pass through.
            TextButton({ onClick.invoke() }, modifier, enabled) { Text(stringResource(R.string.t21a_skip)) }
        }
}
