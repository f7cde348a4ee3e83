/*
 * Two flash sale detail rows: a tappable, full-width store address line and the item's description
 * in a column padded on both sides.
 */
package app.flashsale.store

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** The pickup store's address; tapping it opens the store. */
@Composable
fun FlashSalesStoreDetailsInfo(streetAddress: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap, not only the text.
    Text(streetAddress, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}

/** The flash sale item's description. */
@Composable
fun FlashSalesItemDescription(item: FlashSalesItem) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // A missing description shows as an empty line.
        Text(item.information.description ?: "")
    }
}
