/*
 * Click handler that picks an activity action by an integer type: refresh, analytics, back,
 * creating or loading an invitation, or finish for unlisted values. Type 6 returns the network
 * check result as a Boolean; every other type returns Unit.
 */
package app.invitation

import analytics.AnalyticsEvent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import util.Utils

class SurpriseBagClickLambda(
    private val activity: SurpriseBagOrderActivity,
    private val type: Int
) : Function0<Any> {
    public override operator fun invoke(): Any {
        when (this.type) {
            0 -> activity.refreshBag()
            1 -> {
                activity.viewModel.trackEvent(
                    AnalyticsEvent.TEMP_BUTTON_ASK_A_FRIEND, null
                )
            }
            2 -> {
                activity.refreshBag()
            }
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> {
                activity.viewModel.createInvitation()
            }
            5 -> {
                activity.viewModel.loadInvitation()
            }
            6 -> {
                // This Boolean result is why the function type is Function0<Any>.
                return Utils.isNetworkAvailable(activity)
            }
            else -> activity.finish()
        }
        return Unit
    }
}
