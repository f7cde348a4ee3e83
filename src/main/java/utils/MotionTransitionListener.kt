package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A MotionLayout transition listener made of two callbacks: [onProgress] gets the transition's
 * progress (0 at the start state, 1 at the end), [onCompleted] the id of the state it settled in.
 */
class MotionTransitionListener(
    private val onProgress: (Float) -> Unit,
    private val onCompleted: (Int) -> Unit,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        onProgress(progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        onCompleted(currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
