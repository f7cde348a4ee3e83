package app.ui.items

import android.view.animation.Animation

/** An animation listener that runs [onStart] and [onEnd] (each may be null) with the animation. */
class AnimationListenerAdapter(
    val onStart: ((Animation) -> Unit)? = null,
    val onEnd: ((Animation) -> Unit)? = null,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    /**
     * Repeats call neither callback.
     */
    override fun onAnimationRepeat(animation: Animation) {}

    /** The form with the generated call's defaults mask ([mask]), which the listener does not need. */
    constructor(onStart: (Animation) -> Any?, onEnd: (Animation) -> Any?, mask: Int) :
        this({ animation: Animation -> onStart(animation); Unit }, { animation: Animation -> onEnd(animation); Unit })
}
