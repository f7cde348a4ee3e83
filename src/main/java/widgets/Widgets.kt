package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import lazy.LazyItemProvider
import runtime.ComposeBridge

/** Widget calls under their compiled name. */
object Widgets {
    /** A lazy item's content, kept in [stateHolder] under its [key]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemContent(provider: LazyItemProvider, stateHolder: SaveableStateHolder, index: Int, key: Any, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1918045434) { stateHolder.SaveableStateProvider(key) { provider.item(index, key, currentComposer) } }

    /** TextButton(onClick, modifier, enabled, ...) { content } with a compiled row-scope [content]; nulls default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 1022225261) {
        TextButton(
            { onClick.invoke() }, modifier ?: Modifier, if ((defaults and 4) != 0) true else enabled, shape ?: ButtonDefaults.textShape,
            colors ?: ButtonDefaults.textButtonColors(), elevation, border, contentPadding ?: ButtonDefaults.TextButtonContentPadding,
            interactionSource,
        ) { composercalls.ComposableCalls.invoke3(content, this, currentComposer, 0) }
    }

    /**
     * The constraint layout's measure policy and its "helpers changed" callback: the children stacked top to bottom at
     * the layout's width; a change of helpers asks for a new measure through [remeasure].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberConstraintMeasurePolicy(
        scope: constraint.ConstraintScope, remeasure: MutableState<Any?>, measurer: constraint.Measurer, composer: Composer,
    ): Pair<MeasurePolicy, Function0<Unit>> {
        val policy = MeasurePolicy { measurables, constraints ->
            remeasure.value
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            layout(constraints.maxWidth, placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)) {
                var y = 0
                placeables.forEach { it.placeRelative(0, y); y += it.height }
            }
        }
        return policy to { remeasure.value = !(remeasure.value as Boolean? ?: false); scope.helpersHashCode++ }
    }
}
