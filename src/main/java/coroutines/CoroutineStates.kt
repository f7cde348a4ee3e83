package coroutines

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** Int states under their compiled name. */
object CoroutineStates {
    /** mutableIntStateOf(value). */
    @JvmStatic
    fun mutableIntStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
}
