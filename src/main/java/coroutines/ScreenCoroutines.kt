package coroutines

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher screen timers run on (the main thread). */
object DispatcherProvider {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}

/** Int snapshot states. */
object IntStateFactory {
    @JvmStatic
    fun create(value: Int): MutableIntState = mutableIntStateOf(value)
}
