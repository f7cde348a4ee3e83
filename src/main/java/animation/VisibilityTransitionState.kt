package animation

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableStateOf

/** Animation specs under a second compiled name. */
typealias AnimationSpecs = animationcore.AnimationSpecs

/**
 * A visibility's transition state under its compiled name: its [targetState] as a state, and the real
 * [MutableTransitionState] ([state]) that the animated visibility runs towards it.
 */
class VisibilityTransitionState(initial: Boolean) {
    @JvmField
    val targetState = mutableStateOf(initial)

    /**
     * This is a separate object from [targetState]. Both start at [initial], and changing one does
     * not change the other.
     */
    @JvmField
    val state = MutableTransitionState(initial)
}
