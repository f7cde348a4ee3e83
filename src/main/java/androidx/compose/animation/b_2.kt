package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec

/** The animation library's enter and exit transitions under their compiled names. */
object b_2 {
    /** fadeIn(animationSpec); [defaults] bit 2: initialAlpha defaulted to 0. */
    @JvmStatic
    fun c(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): EnterTransition = fadeIn(animationSpec)

    /** fadeOut(animationSpec); [defaults] bit 2: targetAlpha defaulted to 0. */
    @JvmStatic
    fun d(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): ExitTransition = fadeOut(animationSpec)

    /** scaleIn(animationSpec) from the default content transform's 0.92 scale. */
    @JvmStatic
    fun e(animationSpec: FiniteAnimationSpec<Float>): EnterTransition = scaleIn(animationSpec, initialScale = 0.92f)

    /** The default slide spring (spring with IntOffset's visibility threshold). */
    @JvmField
    val a: spec.AnimationSpec = spec.AnimationSpec(
        androidx.compose.animation.core.spring(visibilityThreshold = androidx.compose.ui.unit.IntOffset(1, 1))
    )
}
