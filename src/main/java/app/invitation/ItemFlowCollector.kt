package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects order state changes from the view model and lets the activity react to them.
 */
internal fun itemFlowCollector(
    activity: SurpriseBagOrderActivity,
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.orderStatus.collect(OrderEventEmitter(activity, 1))
}
