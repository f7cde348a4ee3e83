package app.ui.items

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** A view animation listener that runs [onEnd] (if set) when the animation ends. */
class AnimationListener : AnimatorListenerAdapter() {
    var onEnd: (() -> Unit)? = null

    /**
     * Animator also calls this after a cancel, so onEnd runs for cancelled animations too.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
