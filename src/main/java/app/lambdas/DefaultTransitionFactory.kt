package app.lambdas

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
        val enter = androidx.compose.animation.b_2.c(AnimationSpecs.tween(220, 90), 2)
            .plus(androidx.compose.animation.b_2.e(AnimationSpecs.tween(220, 90)))
        val exit = androidx.compose.animation.b_2.d(AnimationSpecs.tween(90), 2)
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
