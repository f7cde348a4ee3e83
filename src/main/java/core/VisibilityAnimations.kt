package core

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import animation.VisibilityTransitionState
import runtime.Composer

/** Animated visibility under its compiled name. */
object VisibilityAnimations {
    /**
     * [animated.ScrollableContentHost] towards [visibleState]'s target; a null [exit] or [label] is the default
     * (fade out and shrink, "AnimatedVisibility").
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animatedVisibility(
        scope: ColumnScope, visibleState: VisibilityTransitionState, modifier: Modifier, enter: EnterTransition, exit: ExitTransition?,
        label: String?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = animated.ScrollableContentHost(
        scope, visibleState.state.apply { targetState = visibleState.targetState.value } as androidx.compose.animation.core.MutableTransitionState<Any?>,
        modifier, enter, exit ?: (fadeOut() + shrinkVertically()), label ?: "AnimatedVisibility", runtime.composableOf(content),
        composer, changed, defaults,
    )
}
