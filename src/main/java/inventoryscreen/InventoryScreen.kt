package inventoryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.donation.DonationItemLoader
import app.donation.DonationViewModel
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.item.response.DonationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The inventory of the donation item the destination names ("inventory_id"): the compiled inventory content
 * (ScreenHelpers.inventoryContent: the item's card, its products and its action) of the item loaded into [vm];
 * [onDone] goes on.
 */
@Composable
fun InventoryScreen(vm: DonationViewModel, onDone: () -> Unit) {
    // The cast fails unless the owner is a NavBackStackEntry. A missing argument does not skip the
    // load.
    val inventoryId = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments?.getString("inventory_id").orEmpty()
    // Keyed on the id, so a new id cancels the running load and starts another.
    LaunchedEffect(inventoryId) {
        vm.loading.value = true
        // The loader runs on the IO dispatcher, and results are written back on the effect's own
        // context. A success that isn't a DonationItem stores null.
        withContext(Dispatchers.IO) { DonationItemLoader(vm, inventoryId)() }
            .onSuccess { vm.item.value = it as? DonationItem }
            .onFailure { vm.error.value = true }
        // Reset after success and failure alike.
        vm.loading.value = false
    }
    ScreenHelpers.inventoryContent(vm, { onDone() }, onDone, currentComposer, 0)
}
