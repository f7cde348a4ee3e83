package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf

/**
 * The runtime's state calls that compiled files name `kotlin.jvm.internal.p_2` (a kotlin.* class would load outside
 * the app's class loader; each caller package shadows the name, see COMPOSE-BRIDGE.md).
 */
object p_2 {
    /** mutableStateOf(value, policy). */
    @JvmStatic
    fun O(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** flow.collectAsState(): a state flow's value now, then each value the flow gives. */
    @JvmStatic
    fun D(flow: kotlinx.coroutines.flow.Flow<Any?>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> =
        ComposeBridge.value(composer, -1439883919) {
            flow.collectAsState((flow as? kotlinx.coroutines.flow.StateFlow<Any?>)?.value)
        }

    /**
     * AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey) { content }, with
     * the compiled spec, key and content lambdas ([content] takes the content scope and the state shown).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        targetState: Any?, modifier: androidx.compose.ui.Modifier, transitionSpec: Function1<*, *>,
        contentAlignment: androidx.compose.ui.Alignment, label: String, contentKey: Function1<*, *>,
        content: Function4<Any?, Any?, Any?, Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 2132720749) {
        androidx.compose.animation.AnimatedContent(
            targetState, modifier,
            transitionSpec as androidx.compose.animation.AnimatedContentTransitionScope<Any?>.() -> androidx.compose.animation.ContentTransform,
            contentAlignment, label, contentKey as (Any?) -> Any?,
        ) { state -> content.invoke(this, state, androidx.compose.runtime.currentComposer, 0) }
    }
}
