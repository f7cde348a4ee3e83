/*
 * Shows a flash sale's display price as plain decimal text, followed by its currency.
 */
package app.flashsale.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** The flash sale's price, paid in the app. */
@Composable
fun FlashSalePaymentsSupported(item: FlashSalesItem) {
    val price = item.information.displayPrice
    // minorUnits is scaled by decimals: 1299 with 2 decimals gives 12.99. toPlainString writes it
    // without an exponent, then a space and the currency follow.
    Text(
        "${java.math.BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals).toPlainString()} ${price.currency}",
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}
