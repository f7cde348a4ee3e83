/*
 * Packages the view model's unhideStore call for item as a suspend block over a coroutine scope,
 * so a launcher can run it directly.
 */
package hiddenstores

import app.bucketsettings.BucketSettingsViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope

/** Takes [item]'s store off the user's hidden stores. */
class UnhideStoreTask(val viewModel: BucketSettingsViewModel, val item: BasicItem, val continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.unhideStore(item)
}
