@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.lambdas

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
typealias SlideOffsetFunction = (IntSize) -> IntOffset
typealias ContentTransform = androidx.compose.animation.ContentTransform
typealias AnimatedContentTransitionScope = androidx.compose.animation.AnimatedContentTransitionScope<*>
typealias EnterTransition = androidx.compose.animation.EnterTransition
typealias ExitTransition = androidx.compose.animation.ExitTransition

/** A layout modifier node (the base of the compiled layout nodes here). */
abstract class LayoutModifierNodeBase : Modifier.Node(), LayoutModifierNode

/** Places [placeable] at the origin; [kind] is the compiled lambda's arity. */
class PlacementLambda(val placeable: androidx.compose.ui.layout.Placeable, val kind: Int) :
    (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}

// The compiled files read and write states through their JVM accessors.
internal fun <T> State<T>.getValue(): T = value

internal fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}

/** An animation's end state is itself the state holding its value. */
internal val <T, V : androidx.compose.animation.core.AnimationVector> androidx.compose.animation.core.AnimationState<T, V>.valueState: State<T>
    get() = this
