@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animated

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import functions.ComposableFunction3
import runtime.ComposeBridge

/**
 * Animated visibility in a column ([scope]): [content] (a compiled lambda taking the visibility scope) shows
 * while [visibleState] targets true, entering and leaving with [enter] and [exit].
 */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ScrollableContentHost(
    scope: ColumnScope, visibleState: MutableTransitionState<Any?>, modifier: Modifier, enter: EnterTransition,
    exit: ExitTransition, label: String, content: ComposableFunction3, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, -1766503102) {
    // Running within scope selects AnimatedVisibility's ColumnScope overload.
    with(scope) {
        // visibleState must hold Booleans. The cast is unchecked, so another type fails only when
        // the state is read.
        AnimatedVisibility(visibleState as MutableTransitionState<Boolean>, modifier, enter, exit, label) {
            // content receives the visibility scope and the current composer with changed flags 0.
            content.invoke(this, currentComposer, 0)
        }
    }
}

/** AnimatedContent's child ([content], compiled) entering and leaving with [transition] while [visible] holds for its state. */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AnimatedEnterExit(
    transition: androidx.compose.animation.core.Transition<Any?>, visible: (Any?) -> Boolean, modifier: Modifier, enter: EnterTransition,
    exit: ExitTransition, shouldDispose: Function2<*, *, *>, content: Any, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, 1861283810) {
    // shouldDispose must take two EnterExitState values. The cast is unchecked, so a mismatch
    // fails only when it is called.
    androidx.compose.animation.AnimatedEnterExitImpl(
        transition, visible, modifier, enter, exit, shouldDispose as (androidx.compose.animation.EnterExitState, androidx.compose.animation.EnterExitState) -> Boolean,
        null, runtime.composableOf<@androidx.compose.runtime.Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit>(content),
    )
}

/** AnimatedVisibility(visible) with compiled [content]; a null modifier or label is the default. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AnimatedVisibility(
    visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?, content: Any,
    composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, 2088733774) {
    // This overload needs no row or column scope, so it fits under any parent.
    androidx.compose.animation.AnimatedVisibility(
        visible, modifier ?: Modifier, enter, exit, label ?: "AnimatedVisibility",
        runtime.composableOf<@androidx.compose.runtime.Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit>(content),
    )
}
