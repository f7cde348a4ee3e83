/*
 * Renders the item view model's state in one of three ways. On success it shows a scrolling
 * product list above a row holding the pass and reserve buttons. On Failure it shows an error
 * text, and in any other state a spinner. Reserve hands vm.itemId to onReserve, while pass lets
 * the view model's passOn decide when onReserveItem runs.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.item.products.Failure
import app.item.products.ItemViewModel
import app.item.products.ProductListItemContent
import app.item.products.SuccessState
import com.app.tgtg.R
import theme.AppColors

/**
 * A donation item's products, with its two choices: reserve opens the item's inventory
 * ([onReserve] with the item id), pass passes the item on and then [onReserveItem].
 */
@Composable
fun ReserveOrPassButtons(vm: ItemViewModel, onReserve: (String) -> Unit, onReserveItem: () -> Unit) {
    // Collected as Compose state, so each emission of vm.state recomposes the when below.
    val state by vm.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // Bound to a local because a delegated property cannot be smart-cast; this lets the
        // SuccessState branch read products.
        when (val current = state) {
            is SuccessState -> {
                // weight(1f) gives the list only the column's leftover height, so a long list
                // cannot push the button row off-screen.
                LazyColumn(Modifier.weight(1f)) {
                    // The row count and the per-row content both come from the same products list.
                    items(current.products.size, itemContent = runtime.composableOf(ProductListItemContent(0, current.products)))
                }
                Row(Modifier.padding(16.dp)) {
                    // onReserveItem is passed to passOn, not called here.
                    OutlinedButton(onClick = { vm.passOn(onReserveItem) }) { Text(stringResource(R.string.i14_pass)) }
                    Button(onClick = { onReserve(vm.itemId) }, modifier = Modifier.padding(start = 16.dp)) { Text(stringResource(R.string.i14_reserve)) }
                }
            }
            // Failure is matched by equality as a single value, not with an is check.
            Failure -> Text(stringResource(R.string.msg_something_went_wrong), color = AppColors.Error, modifier = Modifier.padding(16.dp))
            else -> CircularProgressIndicator(Modifier.padding(16.dp))
        }
    }
}
