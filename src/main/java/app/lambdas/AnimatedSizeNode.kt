/*
 * Animates the size a layout reports toward the size its child measures to. Lookahead passes
 * record the constraints and take the measured size as the target. The main pass measures with
 * those constraints and retargets the shared AnimData through SizeAnimationCoroutine when the
 * target moves. It then reports the current animated value, clamped to the constraints. onDetach
 * clears the lookahead fields, and onReset drops the animation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import animationcore.Animatable
import animationcore.AnimationSpec
import animationcore.FiniteAnimationSpec
import animationcore.VectorConverters
import kotlinx.coroutines.launch
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import measure.Placeable
import outlines.ComposeOutlines
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import runtime.StructuralEqualityPolicy
import uiutil.SizeHelpers
import unit.Constraints
import unit.IntSize

/** Layout node that animates its size towards the measured size and reports finished changes. */
class AnimatedSizeNode(
    animationSpec: FiniteAnimationSpec,
    var onSizeChanged: Function2<Any?, Any?, Any?>?,
) : LayoutModifierNodeBase() {
    var animationSpec: AnimationSpec = animationSpec
    /**
     * Holds the same IntSize value that measure treats as meaning no lookahead target yet;
     * onDetach restores it.
     */
    var targetSize: IntSize = IntSize(androidx.compose.animation.a_2.a)
    var lastConstraints: Constraints = SizeHelpers.defaultConstraints(0, 0, 15)
    /**
     * True once a lookahead pass has run, so the main pass reuses lastConstraints instead of its
     * own constraints.
     */
    var isFirstMeasure: Boolean = false
    val animDataState: MutableState<Any?> = mutableStateOf(null, StructuralEqualityPolicy.INSTANCE)

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult { val scope = this
        val placeable: Placeable
        if (scope.isLookingAhead) {
            lastConstraints = constraints
            isFirstMeasure = true
            placeable = measurable.measure(constraints)
        } else {
            placeable = measurable.measure(if (isFirstMeasure) lastConstraints else constraints)
        }
        var size = SizeHelpers.intSize(placeable.width, placeable.height)
        if (scope.isLookingAhead) {
            targetSize = size
        } else {
            if (targetSize != IntSize(androidx.compose.animation.a_2.a)) {
                size = targetSize
            }
            val state = animDataState
            var value = state.getValue() as AnimData?
            if (value != null) {
                val anim = value.anim
                // Launches only when the target moved: if the lookahead target stays at 100x50, no
                // new animation starts. The current animated value becomes startSize, which the
                // listener receives when the run finishes.
                if (size != anim.targetValue as IntSize) {
                    value.startSize = anim.value as IntSize
                    coroutineScope.launch(block = SizeAnimationCoroutine(value, size, this@AnimatedSizeNode))
                }
            } else {
                // On the first main pass the Animatable starts at the measured size, so nothing
                // animates until the target changes.
                value = AnimData(Animatable(size, VectorConverters.INT_SIZE, SizeHelpers.intSize(1, 1)), size)
            }
            state.setValue(value)
            size = SizeHelpers.constrain(constraints, value.anim.value as IntSize)
        }
        return ComposeOutlines.layout(scope, size.width, size.height, PlacementLambda(placeable, 3))
    }

    override fun onDetach() {
        targetSize = IntSize(androidx.compose.animation.a_2.a)
        isFirstMeasure = false
    }

    override fun onReset() {
        animDataState.setValue(null)
    }
}
