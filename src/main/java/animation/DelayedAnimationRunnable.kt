package animation

import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import databinding.ItemViewBinding

/** Starts the item screen's bottom bar slide-in [animation]; [kind] 4 is the item screen. */
class DelayedAnimationRunnable(
    private val host: ItemViewActivity,
    private val binding: ItemViewBinding,
    private val animation: Animation,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Skipped once the screen is closing, when its views no longer show.
        if (host.isFinishing) return
        // Starting the animation restarts it from its first frame if the bottom bar was already
        // running it.
        binding.bottomBar.startAnimation(animation)
    }
}
