package common

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp

/** A spring's motion: overshoots its end and settles on it with damped oscillations. */
class SpringInterpolator : Interpolator {
    /**
     * Starts at 0, peaks near 1.22 at input 0.25 (1 + e^-1.5), and ends at 1 - e^-6, about 0.9975,
     * not exactly 1.
     */
    override fun getInterpolation(input: Float): Float =
        (1 - exp(-6.0 * input) * cos(4 * PI * input)).toFloat()
}
