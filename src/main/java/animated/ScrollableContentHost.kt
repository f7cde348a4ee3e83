package animated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import foundation.LayoutScope
import functions.ComposableFunction3
import runtime.ComposeBridge

/**
 * Animated visibility in a column ([scope]): [content] (a compiled lambda taking the visibility scope) shows
 * while [visibleState] targets true, entering and leaving with [enter] and [exit].
 */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ScrollableContentHost(
    scope: LayoutScope, visibleState: MutableTransitionState<Any?>, modifier: Modifier, enter: EnterTransition,
    exit: ExitTransition, label: String, content: ComposableFunction3, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, -1766503102) {
    with(scope) {
        AnimatedVisibility(visibleState as MutableTransitionState<Boolean>, modifier, enter, exit, label) {
            content.invoke(this, currentComposer, 0)
        }
    }
}
