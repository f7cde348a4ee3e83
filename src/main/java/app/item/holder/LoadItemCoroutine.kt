/*
 * Loads the view model's item and writes the outcome into its loading, item and error LiveData.
 * Only the fetch moves to the IO dispatcher. Every LiveData write uses setValue, so the caller
 * must run on the main thread. Cancellation is rethrown after loading is cleared, and other
 * failures set showError.
 */
package app.item.holder

import android.os.Handler
import android.os.Looper
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import runnables.ItemRunnable
import util.TimeUtils

class LoadItemCoroutine(
    val viewModel: ItemViewModel,
) {
    suspend operator fun invoke() {
        try {
            // With no item id it returns at once and leaves loading and error untouched.
            val itemId: String = viewModel.getItemId() ?: return
            val location: LatLngInfo = viewModel.locationManager.getLocation()
            val result: Result<ManufacturerItem> = withContext(Dispatchers.IO) {
                FetchItemCoroutine(viewModel.itemRepository, itemId, location)()
            }
            result.onSuccess { item ->
                viewModel.mutableLoading.value = false
                viewModel.itemRepository.cacheItem(item)
                viewModel.mutableItem.value = item
                // The window counts as ending soon only when purchaseEnd is 1 to 3,599,999 ms
                // ahead. For example, 30 minutes ahead gives 1,800,000 and flips both flags, while
                // an end that has already passed gives 0 or less and does not.
                if (TimeUtils.millisUntil(item.purchaseEnd) < 3600000L && TimeUtils.millisUntil(item.purchaseEnd) > 0L) {
                    viewModel.showPurchaseWindow = false
                    viewModel.showEndingSoon = true
                }
                viewModel.isItemLoaded = true
                // ItemRunnable runs on the main thread 500 ms later with the view model and the
                // loaded item.
                Handler(Looper.getMainLooper()).postDelayed(ItemRunnable(23, viewModel, item), 500L)
            }
            val error: Throwable? = result.exceptionOrNull()
            if (error != null) {
                // Coroutine cancellation uses this same exception type, so a cancelled load is
                // passed on rather than shown as an error.
                if (error is CancellationException) {
                    viewModel.mutableLoading.value = false
                    throw error
                }
                viewModel.mutableLoading.value = false
                // showError is true only when a cached copy exists. With no cache it is set to
                // false.
                viewModel.mutableShowError.value = viewModel.cachedItem() != null
            }
        } catch (t: Throwable) {
            viewModel.mutableLoading.value = false
            if (t is CancellationException) {
                throw t
            }
            viewModel.mutableShowError.value = viewModel.cachedItem() != null
        }
    }
}
