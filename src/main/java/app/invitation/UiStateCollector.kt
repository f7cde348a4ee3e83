package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.flow.FlowCollector

/** Flow collector of the order screen's loading flag: the activity shows its progress bar while it is set. */
internal class UiStateCollector(private val activity: SurpriseBagOrderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each value overwrites the last; only the latest loading state shows.
        activity.pending.value = value
    }
}
