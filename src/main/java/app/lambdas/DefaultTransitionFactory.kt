package app.lambdas

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import animationcore.AnimationSpecs
import kotlin.jvm.internal.Lambda

/** Builds the default content transform: a delayed fade and scale in, a short fade out. */
class DefaultTransitionFactory(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Both enter effects run 220 ms after a 90 ms delay. The new content therefore starts only
     * once the 90 ms exit has finished.
     */
    override fun invoke(p1: Any?): Any? {
        p1 as AnimatedContentTransitionScope
        val enter = fadeIn(AnimationSpecs.tween(220, 90))
            .plus(scaleIn(AnimationSpecs.tween(220, 90), initialScale = 0.92f))
        val exit = fadeOut(AnimationSpecs.tween(90))
        return ContentTransform(enter, exit)
    }

    /**
     * There is one shared instance, and invoke keeps no state between calls.
     */
    companion object {
        @JvmField
        val INSTANCE = DefaultTransitionFactory(1)
    }
}
