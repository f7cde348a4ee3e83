/*
 * Returns a column-scope lambda that draws BrandingSection for an order with view-items, support
 * and pickup callbacks.
 */
package app.obnedor.loyalty

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.order.Order
import ordercard.BrandingSection

fun OrderCardFallbackContent(
    order: Order,
    isPickupEnabled: Boolean,
    showLogos: Boolean?,
    time: Long?,
    onViewItems: (() -> Unit)?,
    onSupport: (() -> Unit)?,
    onPickupClick: (() -> Unit)?,
    state: State<*>,
): (ColumnScope, Composer, Int) -> Unit = { _, composer, changed ->
    if ((changed and 0x51) == 16 && composer.skipping) {
        // The lambda skips when the masked changed bits equal 16 and the composer is skipping; the
        // column scope is never used.
        composer.skipToGroupEnd()
    } else {
        BrandingSection(
            order, isPickupEnabled, showLogos, time, onViewItems, onSupport, onPickupClick, state,
            composer, 8, 0
        )
    }
}
