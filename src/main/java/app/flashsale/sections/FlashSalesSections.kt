package app.flashsale.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/**
 * The flash sale card's top banner: the compiled flash sale card (ScreenHelpers.flashSaleCard: cover, back and
 * favourite buttons, the items left while the sale runs ([isBannerExpanded]), the store, fading as the banner
 * collapses by [progress]), and under it, while the sale runs, the time left ([chipText]).
 */
@Composable
fun FlashSalesBanner(
    modifier: Modifier,
    isBannerExpanded: Boolean,
    topPadding: Dp,
    progress: Float,
    item: FlashSalesItem,
    isFavorite: Boolean,
    chipText: String,
    onFavoritesClick: () -> Unit,
    onBackPressed: () -> Unit,
    trackOnClickExpandBanner: (eventName: String, params: Map<String, Any>) -> Unit,
) {
    Column(modifier) {
        // The card takes the space the chip leaves. 1f - progress maps progress 0.25 to 0.75,
        // fully faded at 1.
        ScreenHelpers.flashSaleCard(
            Modifier.weight(1f), topPadding.value, isBannerExpanded, item, isFavorite, 1f - progress, onFavoritesClick,
            onBackPressed, currentComposer, 0, 0,
        )
        // An empty chipText hides the chip even while the banner is expanded.
        if (isBannerExpanded && chipText.isNotEmpty()) {
            Text(
                chipText,
                modifier = Modifier.clickable {
                    // A tap only tracks the event; it opens or closes nothing.
                    trackOnClickExpandBanner("flash_sale_banner_clicked", mapOf("itemId" to item.information.itemId))
                },
            )
        }
    }
}

/** The allergy line of a flash sale: tapping it shows the item's allergy information. */
@Composable
fun FlashSalesAdditionalAllergies(showAllergyInfo: () -> Unit) {
    // The whole padded full-width row is tappable, not just the text.
    Text(
        stringResource(R.string.h6_allergens),
        modifier = Modifier.fillMaxWidth().clickable(onClick = showAllergyInfo).padding(16.dp),
    )
}
