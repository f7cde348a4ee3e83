package outlines

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/** Layout results under their compiled name. */
object ComposeOutlines {
    /** scope.layout(width, height) placing with [placement]. */
    @JvmStatic
    fun layout(scope: MeasureScope, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height) { placement(this) }

    /** See [groups.ComposerGroups.updateCompoundKeyHash]. */
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, block: Any) =
        groups.ComposerGroups.updateCompoundKeyHash(hash, composer, value, block)

    /** See [groups.ComposerGroups.invokeContent]. */
    @JvmStatic
    fun materializeModifier(
        changed: Int, content: Function3<Any?, androidx.compose.runtime.Composer, Int, Unit>, updater: Any?,
        composer: androidx.compose.runtime.Composer, key: Int,
    ) = groups.ComposerGroups.invokeContent(changed, content, updater, composer, key)

    /** See [groups.ComposerGroups.endGroups]. */
    @JvmStatic
    fun endNode(composer: androidx.compose.runtime.Composer, vararg isNode: Boolean) = groups.ComposerGroups.endGroups(composer, *isNode)
}
