package groups

import androidx.compose.runtime.Composer
import runtime.ScopeHolder

/** The group sequences the compiler inlines (layout nodes, remember blocks) under their compiled name. */
object ComposerGroups {
    /** Ends one group per flag: a node where the flag is true, a replaceable group otherwise. */
    @JvmStatic
    fun endGroups(composer: Composer, vararg isNode: Boolean) {
        for (node in isNode) if (node) composer.endNode() else composer.endReplaceableGroup()
    }

    /** Ends the current group (a node if [isNode]), starts a replaceable group at [key] and returns what it remembers. */
    @JvmStatic
    fun endAndStartGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        endGroups(composer, isNode)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** Starts the two replaceable groups of a remember block ([outer], [inner]) and returns what it remembers. */
    @JvmStatic
    fun startRememberGroups(composer: Composer, outer: Int, inner: Int): Any? {
        composer.startReplaceableGroup(outer)
        composer.startReplaceableGroup(inner)
        return composer.rememberedValue()
    }

    /** Remembers a holder cancelling [scope] when it leaves the composition. */
    @JvmStatic
    fun rememberScopeHolder(scope: kotlinx.coroutines.CoroutineScope, composer: Composer): ScopeHolder =
        ScopeHolder(scope).also { composer.updateRememberedValue(it) }
}
