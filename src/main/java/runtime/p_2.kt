package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * The runtime's state calls that compiled files name `kotlin.jvm.internal.p_2` (a kotlin.* class would load outside
 * the app's class loader; each caller package shadows the name, see COMPOSE-BRIDGE.md).
 */
object p_2 {
    /** mutableStateOf(value, policy). */
    @JvmStatic
    fun O(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** flow.collectAsState(): a StateFlow starts from its value, any other flow from null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun D(flow: kotlinx.coroutines.flow.Flow<*>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> =
        ComposeBridge.value(composer, -1439883919) {
            val initial = (flow as? kotlinx.coroutines.flow.StateFlow<*>)?.value
            (flow as kotlinx.coroutines.flow.Flow<Any?>).collectAsState(initial)
        }

    /** HorizontalDivider(modifier, thickness, packed color) (modifier and thickness at their defaults where the mask says). */
    @JvmStatic
    fun f(modifier: androidx.compose.ui.Modifier?, thickness: Float, color: Long, composer: androidx.compose.runtime.Composer,
          changed: Int, defaults: Int) = ComposeBridge.call(composer, 75144485) {
        androidx.compose.material3.HorizontalDivider(modifier ?: androidx.compose.ui.Modifier,
            if ((defaults and 2) != 0) androidx.compose.material3.DividerDefaults.Thickness else androidx.compose.ui.unit.Dp(thickness),
            androidx.compose.ui.graphics.Color(color.toULong()))
    }
}
