@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.lambdas

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// The animation library's transition parts under the names the compiled files here use.
typealias Fade = androidx.compose.animation.Fade
typealias ChangeSize = androidx.compose.animation.ChangeSize
typealias Scale = androidx.compose.animation.Scale
/**
 * Maps the content's size to the offset a slide starts or ends at.
 */
typealias SlideOffsetFunction = (IntSize) -> IntOffset
typealias ContentTransform = androidx.compose.animation.ContentTransform
/**
 * Star-projected, so one alias serves transitions over any state type.
 */
typealias AnimatedContentTransitionScope = androidx.compose.animation.AnimatedContentTransitionScope<*>
typealias EnterTransition = androidx.compose.animation.EnterTransition
typealias ExitTransition = androidx.compose.animation.ExitTransition
typealias NavBackStackScope = androidx.compose.animation.AnimatedContentScope

/** A layout modifier node (the base of the compiled layout nodes here). */
abstract class LayoutModifierNodeBase : Modifier.Node(), LayoutModifierNode

/** Places [placeable] at the origin; [kind] is the compiled lambda's arity. */
class PlacementLambda(val placeable: androidx.compose.ui.layout.Placeable, val kind: Int) :
    (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // The placeable always goes at (0, 0), and [kind] plays no part in placing it.
        with(scope) { placeable.place(0, 0) }
    }
}

// The compiled files read and write states through their JVM accessors.
internal fun <T> State<T>.getValue(): T = value

/**
 * This writes through the snapshot system, so readers are invalidated exactly as with `state.value
 * = x`.
 */
internal fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}

/** An animation's end state is itself the state holding its value. */
internal val <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.AnimationState<T, V>.valueState: State<T>
    get() = this

// AnimatedContent's internal parts under the names the compiled files here use.
typealias AnimatedContentScopeImpl = androidx.compose.animation.AnimatedContentTransitionScopeImpl<Any?>
typealias ChildData = androidx.compose.animation.AnimatedContentTransitionScopeImpl.ChildData

/** A content's parent data, made before it is known whether the content is the target. */
internal fun ChildData() = ChildData(false)

/** No exit, under its compiled name. */
internal val androidx.compose.animation.ExitTransition.Companion.NONE get() = androidx.compose.animation.ExitTransition.None

/** The transition's target state as a state to read. */
internal val androidx.compose.animation.core.Transition<Any?>.targetStateHolder: State<Any?>
    get() = androidx.compose.runtime.derivedStateOf { targetState }

/** Places AnimatedContent's content at its transform's z-index; [kind] is the compiled lambda's id. */
class ContentLayoutLambda(val kind: Int, val transform: ContentTransform) :
    (androidx.compose.ui.layout.MeasureScope, androidx.compose.ui.layout.Measurable, androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult {
    override fun invoke(
        scope: androidx.compose.ui.layout.MeasureScope, measurable: androidx.compose.ui.layout.Measurable, constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        // The content is measured with the incoming constraints unchanged.
        val placeable = measurable.measure(constraints)
        // The layout takes the content's own size. The z-index decides whether entering content
        // draws above or below the leaving content.
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0, transform.targetContentZIndex) }
    }
}

/** Whether a transition state is [state] (the content shown for it is visible). */
class TargetStateMatcher(val kind: Int, val state: Any?) : (Any?) -> Boolean {
    /**
     * This compares with equals, so a distinct but equal state object also matches.
     */
    override fun invoke(target: Any?) = target == state
}

/** Whether exited content can be disposed: it has exited and stays so, and [exit] does not hold it. */
class ShouldDisposeLambda(val kind: Int, val exit: ExitTransition) : (EnterExitState, EnterExitState) -> Boolean {
    /**
     * Both the current and target state must be PostExit. Content that is mid-exit or about to
     * re-enter is kept.
     */
    override fun invoke(current: EnterExitState, target: EnterExitState) = current == EnterExitState.PostExit && target == EnterExitState.PostExit && !exit.data.hold
}

/** AnimatedContent's content for [state]: [content] in its content scope; leaving, [state] drops from [currentlyVisible]. */
class ContentScopeLambda(
    val rootScope: Any?, val state: Any?, val currentlyVisible: androidx.compose.runtime.snapshots.SnapshotStateList<Any?>,
    val content: functions.ComposableFunction4, val kind: Int,
) : (androidx.compose.animation.AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.animation.AnimatedVisibilityScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        runtime.ComposeBridge.call(composer, -616195562) {
            // Keyed on [scope]. [state] leaves [currentlyVisible] only when this content leaves
            // composition or its scope changes.
            androidx.compose.runtime.DisposableEffect(scope) { onDispose { currentlyVisible.remove(state) } }
            content.invoke(androidx.compose.animation.AnimatedContentScopeImpl(scope), state, androidx.compose.runtime.currentComposer, 0)
        }
}
