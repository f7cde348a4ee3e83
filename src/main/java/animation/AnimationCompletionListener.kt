package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import databinding.LoyaltyCardStatusDialogBinding

/**
 * Plays a loaded animation on the stamp dialog's animation view: kind 2 at once (the ninth stamp's
 * celebration), kind 3 once the animation playing there has ended (the confetti).
 */
class AnimationCompletionListener(
    private val binding: LoyaltyCardStatusDialogBinding,
    private val kind: Int,
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        val view = binding.laAnimationNine
        // Kind 2 replaces the view's composition and plays it at once; every other kind waits for
        // the animation now playing to end.
        if (kind == 2) {
            view.setComposition(result)
            view.playAnimation()
        } else {
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself first so it fires only once; otherwise the new
                    // composition's own end would start it again.
                    view.removeAnimatorListener(this)
                    view.setComposition(result)
                    view.playAnimation()
                }
            })
        }
    }
}
