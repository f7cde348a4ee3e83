/*
 * Bridges animateColorAsState to packed Long colours: the target is unpacked, animated, and each
 * frame's colour is repacked into a Color state.
 */
package anim

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import paint.Color
import runtime.ComposeBridge
import runtime.Composer

/** animateColorAsState in packed colours: the state's value is a [Color]. */
object ColorAnimations {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animateColor(target: Long, spec: Any?, label: String, composer: Composer, changed: Int, defaults: Int): State<Color> =
        ComposeBridge.value(composer, -451899108) {
            val animated = animateColorAsState(Color(target).color, label = label)
            // Remembered per animated state, so the derived state is built once and recomputes
            // only when the animated colour changes.
            remember(animated) { derivedStateOf { Color(animated.value.value.toLong()) } }
        }
}
