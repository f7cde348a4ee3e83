package itemdetail

import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started with the item screen: refreshes the user's session so a checkout opened from it can start. */
class ItemSuspendLambda(
    private val activity: ItemViewActivity,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Errors thrown by refreshToken propagate to the coroutine that runs this.
        activity.viewModel.refreshToken()
    }
}
