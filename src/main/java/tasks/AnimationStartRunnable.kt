package tasks

import android.view.animation.Animation
import com.app.tgtg.activities.donations.DonationActivity
import databinding.ManufacturerDetailBinding

/** Starts [animation] on the view [kind] selects in [target]: 15 is the donation screen's content. */
class AnimationStartRunnable(
    val target: Any,
    val animation: Animation,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any other kind does nothing, and the cast throws ClassCastException when target is not
        // the type its kind expects.
        when (kind) {
            15 -> (target as DonationActivity).binding.contentView.startAnimation(animation)
            // 16: the manufacturer item screen's bottom bar.
            16 -> (target as ManufacturerDetailBinding).bottomBar.startAnimation(animation)
        }
    }
}
