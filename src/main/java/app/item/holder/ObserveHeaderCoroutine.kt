/*
 * Suspends while collecting the activity's app bar transitions. Each transition shows or hides the
 * back, share and title views by its header visibility and moves the motion layout to its
 * progress.
 */
package app.item.holder

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import kotlinx.coroutines.flow.collectLatest
import util.animateVisibility
import util.setLayoutProgress

class ObserveHeaderCoroutine(private val activity: ManufacturerItemDetailsActivity) {
    internal suspend operator fun invoke() {
        // collectLatest drops an unfinished update when a newer transition arrives.
        activity.appBarTransitions.collectLatest { appBarTransition ->
            activity.binding.ibBackContainerMnu.animateVisibility(appBarTransition.headerVisibility)
            activity.binding.ibShareContainerMnu.animateVisibility(appBarTransition.headerVisibility)
            activity.binding.itemNameTopTvMnu.animateVisibility(appBarTransition.headerVisibility)
            activity.binding.motionLayoutMnu.setLayoutProgress(appBarTransition.progress)
        }
    }
}
