package groups

import androidx.compose.runtime.Composer
import runtime.ScopeHolder

/** The group sequences the compiler inlines (layout nodes, remember blocks) under their compiled name. */
object ComposerGroups {
    /** Ends one group per flag: a node where the flag is true, a replaceable group otherwise. */
    @JvmStatic
    fun endGroups(composer: Composer, vararg isNode: Boolean) {
        // Flags are handled in argument order, so the first flag closes the innermost open group.
        // A node must be closed with endNode, not endReplaceableGroup.
        for (node in isNode) if (node) composer.endNode() else composer.endReplaceableGroup()
    }

    /** Ends the current group (a node if [isNode]), starts a replaceable group at [key] and returns what it remembers. */
    @JvmStatic
    fun endAndStartGroup(composer: Composer, isNode: Boolean, key: Int): Any? {
        endGroups(composer, isNode)
        // The new group starts only after the old one has ended, so it opens as a sibling rather
        // than as a child.
        composer.startReplaceableGroup(key)
        // This is read inside the new group, so the value is the one remembered at this key's
        // slot.
        return composer.rememberedValue()
    }

    /** Starts the two replaceable groups of a remember block ([outer], [inner]) and returns what it remembers. */
    @JvmStatic
    fun startRememberGroups(composer: Composer, outer: Int, inner: Int): Any? {
        composer.startReplaceableGroup(outer)
        // The inner group nests inside the outer one, and callers must end both, inner first.
        composer.startReplaceableGroup(inner)
        return composer.rememberedValue()
    }

    /** Remembers a holder cancelling [scope] when it leaves the composition. */
    @JvmStatic
    fun rememberScopeHolder(scope: kotlinx.coroutines.CoroutineScope, composer: Composer): ScopeHolder =
        ScopeHolder(scope).also { composer.updateRememberedValue(it) }

    /** Remembers the node's compound key [hash] and sets [value] on the node with [block] (the caller checked it changed). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateCompoundKeyHash(hash: Int, composer: Composer, value: Int, block: Any) {
        composer.updateRememberedValue(hash)
        // The cast is unchecked: a block with other parameter types fails only when the node
        // applies it.
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    /** Runs a node's modifier materializer [content] with its (boxed) [updater], then opens the content group [key]. */
    @JvmStatic
    fun invokeContent(changed: Int, content: Function3<Any?, Composer, Int, Unit>, updater: Any?, composer: Composer, key: Int) {
        content.invoke(updater, composer, changed)
        // The content group opens after the materializer has run, so the content that follows
        // composes inside it.
        composer.startReplaceableGroup(key)
    }

    /** stringResource(id) inside the replaceable group [key] (ended as a node if [isNode]). */
    @JvmStatic
    fun groupedStringResource(composer: Composer, key: Int, id: Int, inner: Composer, isNode: Boolean): String {
        composer.startReplaceableGroup(key)
        // The string is read through inner while the group is open on composer, and the group ends
        // only after it has been read.
        val text = runtime.Composables.stringResource(id, inner)
        endGroups(composer, isNode)
        return text
    }
}
