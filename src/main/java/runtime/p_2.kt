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
}
