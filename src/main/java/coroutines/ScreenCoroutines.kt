package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher screen timers run on (the main thread). */
object DispatcherProvider {
    /**
     * Work dispatched here runs on the main thread, so it must not block.
     */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
