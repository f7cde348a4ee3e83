/*
 * Routes each value a flow emits to the order activity, with one fixed branch per instance chosen
 * by the constructor variant; the sharing branch also reads the view model's current order.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector of the order screen. Variant 0 shares an emitted code together with the store
 * name, any other variant reacts to an emitted order state.
 */
internal class OrderEventEmitter(
    private val activity: SurpriseBagOrderActivity,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val code = value as String
                // Without a current order there is no store name for the text, so the emitted code
                // is dropped and nothing is shared.
                if (activity.viewModel.currentOrder.value == null) {
                    return
                }
                val title = activity.getString(2132018794)
                val bodyFormat = activity.getString(2132018793)
                // The store name fills the first format argument and the code the second.
                val body = String.format(bodyFormat, activity.viewModel.currentOrder.value?.storeName, code)
                activity.sharingService.share(activity, title, body)
            }
            else -> {
                // Order states other than these three, including null, lead to no call.
                when (value as OrderState?) {
                    OrderState.REDEEMED -> activity.onOrderStateChanged(OrderState.REDEEMED, 130)
                    OrderState.CANCELLED -> activity.onOrderStateChanged(OrderState.CANCELLED, 123)
                    OrderState.NOT_COLLECTED -> activity.onOrderStateChanged(OrderState.NOT_COLLECTED, 131)
                    else -> Unit
                }
            }
        }
    }
}
