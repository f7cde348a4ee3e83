package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's UI state flow for as long as the coroutine runs.
 */
internal fun PendingFlowCollector(
    activity: SurpriseBagOrderActivity,
): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.isLoading.collect(UiStateCollector(activity))
}
