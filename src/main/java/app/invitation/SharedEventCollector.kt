package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects share codes from the view model and opens the share sheet for each of them.
 */
internal fun SharedEventCollector(
    activity: SurpriseBagOrderActivity,
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.shareCode.collect(OrderEventEmitter(activity, 0))
}
