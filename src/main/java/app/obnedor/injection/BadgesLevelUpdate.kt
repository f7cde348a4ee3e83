package app.obnedor.injection

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands [level] to the badges view model (launched by BadgesFragmentUpdater in the view model's scope). */
class BadgesLevelUpdate(
    val viewModel: BadgesViewModel,
    val level: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is unused; the update runs in the coroutine that invokes this.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.updateLevel(level)
    }
}
