package runtime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The empty coroutine context that compiled files name `kotlin.coroutines.j_2` ([b]). */
object j_2 {
    /**
     * This is a static field, read without a getter.
     */
    @JvmField
    val b: CoroutineContext = EmptyCoroutineContext
}
