/*
 * Draws the allergens section for the item when Compose invokes it. It reads the current
 * visibility flag from the stored state and passes it in, along with a LambdaDispatcher built from
 * the coroutine scope and the dismiss state.
 */
package app.invitation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.obnedor.dispatch.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import widgets.AllergensSection

class AnimatedVisibilityContent(
    val itemId: Long,
    visibleState: MutableState<Any?>,
    val scope: CoroutineScope,
    val dismissState: MutableState<Any?>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * Stored as a read-only State so the current value can be read with getValue.
     */
    val visibleState: State<Any?> = visibleState

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The cast throws unless the state holds a non-null Boolean, so callers must store only
        // true or false in it.
        val isVisible = visibleState.getValue() as Boolean
        AllergensSection.Content(
            itemId, isVisible,
            LambdaDispatcher(10, scope, dismissState),
            composer, 0,
        )
    }
}
