package inventoryscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.donation.DonationItemLoader
import app.donation.DonationViewModel
import charity.ProductCard
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AppColors
import theme.AppTypography

/** The inventory of the donation item the destination names ("inventory_id"): its store and products; [onDone] goes on. */
@Composable
fun InventoryScreen(vm: DonationViewModel, onDone: () -> Unit) {
    val inventoryId = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments?.getString("inventory_id").orEmpty()
    val item by produceState<Result<BasicItem>?>(null, inventoryId) {
        value = withContext(Dispatchers.IO) { DonationItemLoader(vm, inventoryId)() }
    }
    Column(Modifier.padding(16.dp)) {
        val loaded = item
        when {
            loaded == null -> CircularProgressIndicator()
            loaded.isFailure -> Text(stringResource(R.string.msg_something_went_wrong), color = AppColors.Error)
            else -> {
                val donation = loaded.getOrThrow()
                Text(donation.store.storeNameAndBranch.orEmpty(), style = AppTypography.storeName)
                donation.information.products.forEach { ProductCard(Modifier, it) }
                Button(onClick = onDone) { Text(stringResource(R.string.i14_reserve)) }
            }
        }
    }
}
