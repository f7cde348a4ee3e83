@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import kotlinx.coroutines.CoroutineScope
import unit.IntSize

/** Animates [animData] to [startSize] and reports a finished change to the node's listener. */
class SizeAnimationCoroutine(
    val animData: AnimData,
    val startSize: IntSize,
    val node: AnimatedSizeNode,
) : suspend (CoroutineScope) -> Unit {

    /**
     * animateTo suspends until the animation ends or is cancelled. The listener gets the size
     * recorded before launch and the final animated value. An interrupted run reports nothing.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        val result = animData.anim.animateTo(startSize, node.animationSpec)
        // Finished: the animation ran to its end
        if (result.endReason == androidx.compose.animation.core.AnimationEndReason.Finished) {
            val listener = node.onSizeChanged
            if (listener != null) {
                listener.invoke(animData.startSize, result.endState.valueState.getValue())
            }
        }
    }
}
