/*
 * Waits three seconds in the calling coroutine, then sets the view model's resetFlag to true.
 */
package app.invitation

import kotlinx.coroutines.delay

class DelayedFlagResetAction(
    private val viewModel: SurpriseBagOrderViewModel
) {
    suspend operator fun invoke() {
        delay(3000L)

        viewModel.resetFlag = true
    }
}
