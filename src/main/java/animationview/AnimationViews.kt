package animationview

import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import runtime.ComposeBridge
import runtime.Composer

/** The animation library's composable under its compiled name. */
object AnimationViews {
    /** LottieAnimation([composition]) at [progress] in [modifier] (the other compiled arguments keep their defaults). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animationView(
        composition: LottieComposition?, modifier: Modifier?, outlineMasksAndMattes: Boolean, applyOpacityToLayers: Boolean,
        unused: Float, progress: Float, a6: Boolean, a7: Boolean, a8: Boolean, a9: Any?, a10: Boolean, a11: Boolean, a12: Any?,
        a13: Any?, a14: Boolean, a15: Boolean, a16: Any?, a17: Boolean, a18: Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 185153540) { LottieAnimation(composition, { progress }, modifier ?: Modifier) }
}
