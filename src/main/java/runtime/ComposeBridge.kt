@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

// The app-package names of the compiled screens are the real runtime's classes, so the composer that runs a
// screen is the one these files cast to and call.
typealias Composer = androidx.compose.runtime.Composer
/**
 * Aliases give compiled code the runtime's own classes, so casts to them succeed.
 */
typealias ComposerImpl = androidx.compose.runtime.ComposerImpl
typealias ScatterSetWrapper<T> = androidx.compose.runtime.collection.ScatterSetWrapper<T>
typealias StateObjectImpl = androidx.compose.runtime.snapshots.StateObjectImpl
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
typealias State = androidx.compose.runtime.State<Any?>
typealias IntState = androidx.compose.runtime.IntState
typealias FloatState = androidx.compose.runtime.FloatState
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState

/** The structural equality policy under its compiled name. */
object StructuralEqualityPolicy {
    /**
     * One shared structural-equality policy: states under it treat equal values as no change.
     */
    @JvmField
    val INSTANCE: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** Runs real Compose API from compiled (explicit-composer) code, and compiled code from real Compose. */
object ComposeBridge {
    /** Runs the real composable [content] in [composer], as a compiled call site with [key] would. */
    @JvmStatic
    fun call(composer: Composer, key: Int, content: @Composable () -> Unit) {
        // Start and end must pair, or the composer's groups go out of step with the slot table.
        composer.startReplaceableGroup(key)
        (content as Any as Function2<Composer, Int, Unit>).invoke(composer, 0)
        composer.endReplaceableGroup()
    }

    /** Runs the real composable [content] in [composer] and returns its value (remember, collectAsState, ...). */
    @JvmStatic
    fun <T> value(composer: Composer, key: Int, content: @Composable () -> T): T {
        composer.startReplaceableGroup(key)
        // The result is taken inside the group, so remembered values stay keyed to it.
        val result = (content as Any as Function2<Composer, Int, T>).invoke(composer, 0)
        composer.endReplaceableGroup()
        return result
    }

    /** A compiled composable lambda (`Function2<Composer, Int, Unit>`) as a real composable. */
    @JvmStatic
    fun composable(compiled: Function2<Composer, Int, Unit>): @Composable () -> Unit =
        compiled as Any as @Composable () -> Unit
}
