package app.itemview

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import databinding.ItemViewBinding

/**
 * The item screen's bottom bar slide-in: [kind] 0 (its start) shows the bar, 1 (its end) tells the
 * view model the buy button is shown.
 */
class AnimationStartListener(
    private val host: ItemViewActivity,
    private val binding: ItemViewBinding,
    private val kind: Int,
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        // Any kind other than 0 is treated as the end callback and reports the buy button as
        // shown.
        when (kind) {
            0 -> binding.bottomBar.visibility = View.VISIBLE
            else -> host.viewModel.onBuyButtonShown()
        }
    }
}
