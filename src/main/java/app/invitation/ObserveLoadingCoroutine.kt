/*
 * Sets loading to true, then collects the view model's event flow with a collector that holds the
 * activity and callback; this suspends while collection lasts.
 */
package app.invitation

import android.app.Activity
import androidx.compose.runtime.MutableState
import collector.ActivityEventCollector

class ObserveLoadingCoroutine(
    private val viewModel: OrderStateViewModel,
    private val loadingState: MutableState<Boolean>,
    private val activity: Activity,
    private val callback: () -> Unit
) {
    suspend operator fun invoke() {
        loadingState.value = true
        viewModel.eventFlow.collect(ActivityEventCollector(4, activity, callback))
    }
}
