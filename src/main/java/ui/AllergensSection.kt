package ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** The item's allergens text, when it has one. */
@Composable
fun AllergensSection(item: ManufacturerItem) {
    // Nothing is drawn when allergensInfo is null, but an empty string still draws an empty Text.
    item.information.allergensInfo?.let { Text(it) }
}
