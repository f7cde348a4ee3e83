package app.flashsale.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/**
 * The flash sale card's top banner: back and favourite buttons, the item's name and store, and,
 * while [isBannerExpanded], the time left ([chipText]). [progress] (0 expanded, 1 collapsed) hides
 * the store line as the banner collapses.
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
    Box(modifier = modifier.background(Color(0xFF00615A))) {
        Column(modifier = Modifier.padding(top = topPadding).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.h6_back), color = Color.White) }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onFavoritesClick) { Text(stringResource(if (isFavorite) R.string.h6_favorite_on else R.string.h6_favorite_off), color = Color.White) }
            }
            Text(item.displayName ?: item.information.name ?: "", color = Color.White)
            if (progress < 0.5f) {
                Text(item.store.storeNameAndBranch ?: "", color = Color.White)
            }
            if (isBannerExpanded && chipText.isNotEmpty()) {
                Text(
                    chipText,
                    color = Color.White,
                    modifier = Modifier.clickable {
                        trackOnClickExpandBanner("flash_sale_banner_clicked", mapOf("itemId" to item.information.itemId))
                    },
                )
            }
        }
    }
}

/** The allergy line of a flash sale: tapping it shows the item's allergy information. */
@Composable
fun FlashSalesAdditionalAllergies(showAllergyInfo: () -> Unit) {
    Text(
        stringResource(R.string.h6_allergens),
        modifier = Modifier.fillMaxWidth().clickable(onClick = showAllergyInfo).padding(16.dp),
    )
}
