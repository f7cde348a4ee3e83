/*
 * Draws the flash sale tooltip as a padded white column: the time-left text only while the banner
 * is expanded, then a close button. Tapping close first reports an analytics event with the item's
 * id, then calls the close callback.
 */
package app.flashsale

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** The flash sale tooltip: the time the sale has left ([chipText]) and a button that closes the tooltip. */
@Composable
fun FlashSalesTooltipMain(
    item: FlashSalesItem,
    isBannerExpanded: Boolean,
    chipText: String,
    trackOnClickExpandBanner: (eventName: String, params: Map<String, Any>) -> Unit,
    closeTooltip: () -> Unit,
) {
    // Padding before and after the background leaves a 16 dp clear margin outside the white box
    // and 16 dp of space inside it.
    Column(modifier = Modifier.padding(16.dp).background(Color.White).padding(16.dp)) {
        if (isBannerExpanded) Text(chipText)
        TextButton(onClick = {
            trackOnClickExpandBanner("flash_sale_tooltip_closed", mapOf("itemId" to item.information.itemId))
            closeTooltip()
        }) {
            Text(stringResource(R.string.h6_tooltip_close))
        }
    }
}
