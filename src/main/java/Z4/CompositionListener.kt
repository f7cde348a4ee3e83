package Z4

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment

/** Hands a loaded animation to its view; [kind] 3: the notification explanation's animation. */
class CompositionListener(private val kind: Int, private val target: Any) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        when (kind) {
            // The animation is dropped when the fragment's view is gone. Other kinds do nothing.
            3 -> (target as NotificationExplanationFragment).binding?.animationView?.setComposition(composition)
        }
    }
}
