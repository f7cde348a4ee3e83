/*
 * Builds the pre-checkout sheet as one column: the title, the allergen heading and text, an
 * optional store link, then close and continue buttons; every action goes out through the
 * callbacks.
 */
package itemdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** The item's allergen information before checkout: continue goes on with [onContinue], close leaves. */
@Composable
fun ReservationSheet(
    onContinue: () -> Unit,
    onClose: () -> Unit,
    item: BasicItem?,
    allergensInfo: String?,
    onLinkClick: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The title takes the item's name, then its display name, and is empty when the item or
        // both names are null.
        Text(item?.information?.name ?: item?.displayName.orEmpty(), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.checkout_allergens_title), style = MaterialTheme.typography.titleMedium)
        // A null allergen text falls back to the checkout_allergens_none string; an empty one is
        // shown as it is.
        Text(allergensInfo ?: stringResource(R.string.checkout_allergens_none))
        // The link button appears only when the store has a website, and a tap hands that URL to
        // onLinkClick.
        item?.store?.website?.let { website ->
            TextButton(onClick = { onLinkClick(website) }) { Text(website) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.checkout_close)) }
            Button(onClick = onContinue) { Text(stringResource(R.string.checkout_continue)) }
        }
    }
}
