package outline

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/** The group sequences the compiler inlines around remembered values, under their compiled name. */
object ComposerOutlines {
    /** Remembers a holder of [scope] (cancelled when it leaves the composition) and returns it. */
    @JvmStatic
    fun rememberScopeHolder(scope: CoroutineScope, composer: Composer): S.F_2 =
        S.F_2(scope).also { composer.updateRememberedValue(it) }

    /** Ends the current group (a node if [isNode]), starts a replaceable group at [key] and returns what it remembers. */
    @JvmStatic
    fun nextRememberedValue(composer: Composer, isNode: Boolean, key: Int): Any? {
        // The open group must be closed with its matching call, node or replaceable, before the
        // next group starts.
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        // On first composition this is Composer.Empty, since nothing has been remembered yet.
        return composer.rememberedValue()
    }
}
