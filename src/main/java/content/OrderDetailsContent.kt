package content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.database.PreferenceFiles
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import components.StampsSectionInner
import ordercard.ActionButtonSection
import ordercard.BrandingSection
import ordercard.OrderCardViews
import ordercard.PICKUP_STATES
import runtime.ComposeBridge

/**
 * Compiled content lambda of an order card; [kind] 4 draws a bag order's details by its state: its header, then the
 * collect button and cancel link while it waits to be collected, or the loyalty stamps ([state] holds the user's count)
 * once it is collected.
 */
class OrderDetailsContent(
    val time: Long?,
    val isPickupEnabled: Boolean?,
    val order: Order,
    val onCancelOrder: () -> Unit,
    val onPickup: () -> Unit,
    val state: State<*>,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A null isPickupEnabled counts as disabled.
        val enabled = isPickupEnabled == true
        // The header is drawn for every state, before the state branches below.
        BrandingSection(order, enabled, null, time, null, null, null, state, composer, 0, 0)
        // States that are neither in PICKUP_STATES nor REDEEMED get the header only.
        if (order.state in PICKUP_STATES) {
            ActionButtonSection(0, composer, onPickup, enabled)
            // A bag collected for a friend is cancelled by its owner only.
            if (order.redeemingUserId == null) ComposeBridge.call(composer, -1403512865) { OrderCardViews.Cancel(onCancelOrder) }
        } else if (order.state == OrderState.REDEEMED) {
            // Read from settings on every composition; a missing key counts as not in business
            // mode.
            val businessMode = PreferenceFiles.settings.getBoolean("isBusinessMode", false)
            // A non-Number value passes null. A Number is truncated to Long, so 3.9 becomes 3.
            StampsSectionInner((state.value as? Number)?.toLong(), !businessMode, null, Modifier, composer, 0, 0)
        }
    }
}
