/*
 * Renders the last step for a donation item: its name, the pickup country when it is known, and
 * three buttons whose clicks go straight to the caller's callbacks.
 */
package itemdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.DonationItem

/** The charity step of a donated item: reserve it, buy it through its link, or finish. */
@Composable
fun ReserveFooter(
    itemState: DonationItem,
    onLogin: () -> Unit,
    onPurchase: () -> Unit,
    onComplete: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The title takes the item's name, else its display name, else an empty string.
        Text(itemState.information.name ?: itemState.displayName.orEmpty(), style = MaterialTheme.typography.titleLarge)
        // The country line is skipped when the pickup country or its name is null.
        itemState.pickupLocation.address.pickupCountry?.countryName?.let { Text(it) }
        // From left to right, close calls onComplete, buy calls onPurchase and reserve calls
        // onLogin.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onComplete) { Text(stringResource(R.string.checkout_close)) }
            OutlinedButton(onClick = onPurchase) { Text(stringResource(R.string.checkout_buy)) }
            Button(onClick = onLogin) { Text(stringResource(R.string.checkout_reserve)) }
        }
    }
}
