/*
 * Click handler whose action depends on an integer type fixed at construction: 0 goes back and
 * logs a declined invitation, 1 opens the order dialog with the invitation's order data, and any
 * other value opens the related store. Each case reads the invitation from the Compose state when
 * invoked, so it sees later updates.
 */
package app.invitation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse

class SurpriseBagActionLambda(
    private val activity: SurpriseBagOrderActivity,
    invitationFlow: MutableState<InvitationFromDeeplinkResponse?>,
    private val type: Int
) : Function0<Unit> {
    /**
     * Held as read-only State because the handler only reads it.
     */
    private val invitationFlow: State<InvitationFromDeeplinkResponse?> = invitationFlow

    /**
     * Secondary constructor that fixes type to 2, the store-opening case.
     */
    constructor(
        invitationFlow: MutableState<InvitationFromDeeplinkResponse?>,
        activity: SurpriseBagOrderActivity
    ) : this(activity, invitationFlow, 2)

    override operator fun invoke() {
        when (this.type) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                activity.viewModel.trackEvent(
                    AnalyticsEvent.ACTION_INVITATION_DECLINED,
                    mapOf(
                        Pair(
                            AnalyticsParam.ORDER_ID,
                            invitationFlow.value?.invitation?.relatedEntityId
                        )
                    )
                )
            }
            1 -> {
                activity.showOrderDialog(
                    orderData = invitationFlow.value?.orderDataForInvitation
                )
            }
            else -> {
                val orderDataForInvitation = invitationFlow.value?.orderDataForInvitation
                val storeInfo = orderDataForInvitation?.storeInfo
                val storeId = storeInfo?.storeId
                // Without a store id nothing happens.
                if (storeId != null) {
                    activity.openStore(storeId)
                }
            }
        }
    }
}
