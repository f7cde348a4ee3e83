package S

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A remembered coroutine scope [b] (rememberCoroutineScope's holder), cancelled when it leaves the composition. */
class F_2(@JvmField val b: CoroutineScope) : RememberObserver {
    override fun onRemembered() = Unit
    override fun onForgotten() = b.cancel()
    /**
     * Also cancelled when never remembered, so no launched job outlives the composition.
     */
    override fun onAbandoned() = b.cancel()
}
