/*
 * Collects the activity's state flow. For each state, it applies the start offset as top spacing
 * on the back button and title, and applies the button style to the positive button.
 */
package app.donation

import com.app.tgtg.activities.donations.DonationActivity
import extensions.applyOffset
import extensions.updateSpacing
import flows.collectFlow

class DonationFlowCollector(
  val activity: DonationActivity
) : suspend () -> Unit {
  override suspend fun invoke() = collect()

  suspend fun collect() {
    collectFlow(activity.stateFlow) { state ->
      activity.binding.ibBackContainer.updateSpacing(top = state.startOffset)
      activity.binding.titleEnd.updateSpacing(top = state.startOffset)
      activity.binding.btnPositive.applyOffset(state.buttonStyle)
    }
  }
}
