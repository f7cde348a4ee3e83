/*
 * Handler for network-dependent invitation actions, chosen by integer type. Each branch first
 * checks connectivity and, when offline, sets the dialog state to an error type instead of acting.
 * Type 0 only switches loading on; type 1 deactivates the invitation and logs two events; any
 * other type returns the invitation and logs two events. Types other than 0 clear loading at the
 * end whether or not the network was available.
 */
package app.invitation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.dialog.ErrorType
import util.Utils.isNetworkAvailable
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.launch

class SurpriseBagStateLambda(
    private val activity: SurpriseBagOrderActivity,
    private val dialogState: MutableState<ErrorType?>,
    private val loadingState: MutableState<Boolean>,
    private val type: Int
) : Function0<Unit> {
    public override operator fun invoke() {
        when (this.type) {
            0 -> {
                if (!isNetworkAvailable(activity)) {
                    dialogState.value = ErrorType.GENERIC
                } else {
                    loadingState.value = true
                }
            }
            1 -> {
                if (!isNetworkAvailable(activity)) {
                    dialogState.value = ErrorType.DISABLE_INVITATION
                } else {
                    activity.viewModel.deactivateInvitation()
                    // The order id is read after the deactivate call returns; a null order puts a
                    // null id into the event map.
                    val state = activity.viewModel.currentOrder.value
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.ACTION_DEACTIVATE_INVITATION,
                        mapOf(Pair(AnalyticsParam.ORDER_ID, state?.orderId))
                    )
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.BRAZE_ACTION_DELEGATION_OWNER_RETURNED, null
                    )
                }
                loadingState.value = false
            }
            else -> {
                if (!isNetworkAvailable(activity)) {
                    dialogState.value = ErrorType.GENERIC
                } else {
                    val vm = activity.viewModel
                    val state = vm.currentOrder.value
                    // Without a current order or invitation id nothing is returned, but the events
                    // below are still tracked.
                    if (state != null) {
                        val invitationId = state.invitationId
                        if (invitationId != null) {
                            // The return runs in the view model's scope and is not awaited, so the
                            // events below are logged before it finishes.
                            vm.viewModelScope.launch {
                                vm.returnInvitation(invitationId)
                            }
                        }
                    }
                    val stateOrder = activity.viewModel.currentOrder.value
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.ACTION_SEND_INVITATION_BACK,
                        mapOf(Pair(AnalyticsParam.ORDER_ID, stateOrder?.orderId))
                    )
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_RETURNED, null
                    )
                }
                loadingState.value = false
            }
        }
        return Unit
    }
}
