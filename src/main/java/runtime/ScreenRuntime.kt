@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package runtime

import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode

// More app-package names of the real runtime, as ScreenHelpers uses them.
typealias Applier = androidx.compose.runtime.Applier<*>
typealias SkippableUpdater = androidx.compose.runtime.SkippableUpdater<ComposeUiNode>

/** The structural equality policy under a second compiled name. */
object StructuralPolicy {
    // One policy instance for all callers, held as a static field.
    @JvmField
    val instance: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** The structural equality policy under a third compiled name. */
typealias EqualityPolicy = StructuralPolicy

/** Group endings and remembered click wrappers the compiler inlines, under their compiled name. */
object RestartGroups {
    /** Ends one group per flag (a node where true) and then the restart group; the scope to give a restart block. */
    @JvmStatic
    fun d(composer: Composer, vararg isNode: Boolean): ScopeUpdateScope? {
        // The inner groups are ended before the restart group that encloses them. The reverse
        // order would leave the composer's groups unbalanced. A null result means nothing read in
        // the group can restart it.
        groups.ComposerGroups.endGroups(composer, *isNode)
        return composer.endRestartGroup()
    }

    /** A click wrapper calling [callback], remembered in the current slot. */
    @JvmStatic
    fun n(tag: Int, callback: Function0<*>, composer: Composer): Function0<Unit> =
        overlay.CallbackLambda(tag, callback).also { composer.updateRememberedValue(it) }
}

/** The form of a compiled `kotlin.jvm.internal.IntRef` (an Int captured by a lambda). */
class E_2 {
    @JvmField
    var b: Int = 0
}

/**
 * [content] (a compiled composable lambda) as the composable function type [T] the real API takes. A plain
 * generic cast: Kotlin's checked cast to a function type would count the lambda's arity as 2 (a
 * ComposableLambda is every FunctionN at once) and fail for content with a receiver.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(content: Any): T = content as T
