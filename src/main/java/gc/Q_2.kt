package gc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Obfuscated name of the coroutine dispatchers: `a` forwards to [Dispatchers.Main], where the views are read. */
object Q_2 {
    val a: CoroutineDispatcher
        get() = Dispatchers.Main
}
