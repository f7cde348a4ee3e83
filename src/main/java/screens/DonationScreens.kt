package screens

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obnedor.ui.ContentLambda
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.DonationItem
import runtime.ComposeBridge
import runtime.Composer

/** The compiled donation screen's content. */
object DonationScreens {
    /**
     * The donation [item]: its card (the address opens in a map app through [openLink]), its products, the
     * inventory link and the main action [onAction]; [onBackPressed] leaves.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun donationContent(
        modifier: Modifier, item: DonationItem, onAction: () -> Unit, openLink: (String) -> Unit, onInventoryClick: () -> Unit,
        onBackPressed: () -> Unit, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1828211370) {
        Column(modifier) {
            // Uri.encode escapes the address for the geo query, so "1 Main St" gives
            // geo:0,0?q=1%20Main%20St. A null street address gives an empty query.
            ScreenHelpers.donationItemCard(null, item, { openLink("geo:0,0?q=" + Uri.encode(it.pickupLocation.address.streetAddress ?: "")) },
                currentComposer, 0, 1)
            // One row per product, in list order. An empty list adds no rows.
            for (product in item.information.products) ScreenHelpers.charityProductRow(Modifier.padding(horizontal = 16.dp), product,
                currentComposer, 0, 0)
            // The compiled text button (ContentLambda tag 20).
            ComposeBridge.composable(ContentLambda(20, onInventoryClick, stringResource(R.string.t21a_nav_primary)) as Any as Function2<Composer, Int, Unit>)()
            // The reserve button comes after the inventory link and is the last element of the
            // column.
            Button(onAction, Modifier.padding(16.dp)) { Text(stringResource(R.string.i14_reserve)) }
        }
    }
}
