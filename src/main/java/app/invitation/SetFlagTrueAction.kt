/*
 * Sets the activity's flag state to true without suspending, so the call completes immediately.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

class SetFlagTrueAction(private val activity: SurpriseBagOrderActivity) {
    suspend operator fun invoke() {
        activity.flag.value = true
    }
}
