package orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import java.text.DateFormat
import java.util.Date
import runtime.ComposeBridge
import theme.AppTypography

/**
 * An order's pickup card: its store and bag, the pickup time ([pickupTime], ms) when known, Collect (enabled
 * when [collectable]) and Details, and Help when [onHelp] is given; a tap on the card opens or closes ([expanded])
 * the collection info. No order draws nothing.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PickupCard(
    pickupTime: Long?, collectable: Boolean?, order: Order?, onCollect: () -> Unit, onDetails: () -> Unit,
    onHelp: (() -> Unit)?, expanded: MutableState<Any?>, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, 1254315838) {
    if (order != null) {
        Card(Modifier.fillMaxWidth().padding(16.dp).clickable { expanded.value = expanded.value != true }) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.t21c_pickup_from, order.storeName.orEmpty()), style = AppTypography.SectionTitle)
                order.itemName?.let { Text("${order.quantity} × $it") }
                pickupTime?.let { Text(DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(it))) }
                if (expanded.value == true) order.itemCollectionInfo?.let { Text(it, Modifier.padding(top = 8.dp)) }
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = onCollect, enabled = collectable == true) { Text(stringResource(R.string.t21c_collect)) }
                    OutlinedButton(onClick = onDetails) { Text(stringResource(R.string.t21c_details)) }
                    if (onHelp != null) TextButton(onClick = onHelp) { Text(stringResource(R.string.t21c_help)) }
                }
            }
        }
    }
}
