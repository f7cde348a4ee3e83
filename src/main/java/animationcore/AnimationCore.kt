package animationcore

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.unit.IntSize

// Compiled names of animation-core: the size animation's types are the real ones.
typealias Animatable = androidx.compose.animation.core.Animatable<IntSize, AnimationVector2D>
/**
 * These aliases fix the generic arguments. Size animations use IntSize with a two-dimensional
 * vector, and transition states take any value.
 */
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<IntSize>
typealias FiniteAnimationSpec = androidx.compose.animation.core.FiniteAnimationSpec<IntSize>
typealias MutableTransitionState = androidx.compose.animation.core.MutableTransitionState<Any?>
typealias Transition = androidx.compose.animation.core.Transition<Any?>
/**
 * This alias is fixed to Float, while the generic tween functions below return the library's own
 * TweenSpec of any type.
 */
typealias TweenSpec = androidx.compose.animation.core.TweenSpec<Float>

/** The vector converters under their compiled name. */
object VectorConverters {
    // Converts an IntSize to a two-dimensional vector of its width and height, and back.
    @JvmField
    val INT_SIZE: TwoWayConverter<IntSize, AnimationVector2D> = IntSize.VectorConverter
}

/** Animation specs under their compiled name. */
object AnimationSpecs {
    /** A tween of [durationMillis] after [delayMillis]. */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int = 0): TweenSpec<T> =
        androidx.compose.animation.core.tween(durationMillis, delayMillis)

    /** A tween of [durationMillis] after [delayMillis] with [easing] (a null easing is the default, as [mask] says). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, mask: Int): TweenSpec<T> =
        androidx.compose.animation.core.tween(durationMillis, delayMillis, easing ?: androidx.compose.animation.core.FastOutSlowInEasing)
}
