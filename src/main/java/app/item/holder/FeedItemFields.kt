package app.item.holder

import android.widget.TextView
import carousel.ItemCardState
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.ManufacturerInformation
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import util.tagsText

// A manufacturer item's fields under the names the modular feed's item row reads them by.
val ManufacturerItem.coverPicture get() = information.coverPicture
val ManufacturerItem.itemName get() = information.name
/**
 * Missing manufacturer information gives an empty default, so readers never get null.
 */
val ManufacturerItem.manufacturerItemProperties get() = information.manufacturerInformation ?: ManufacturerInformation()
val ManufacturerItem.itemPrice get() = information.displayPrice
val ManufacturerItem.itemValue get() = information.displayValue
/**
 * Null tags read as an empty list.
 */
val ManufacturerItem.tags: List<ItemTagInfo> get() = itemTags.orEmpty()

/** Whether the feed shows the item as buyable (full colour) rather than faded. */
fun ItemCardState.Companion.isAvailable(item: ManufacturerItem): Boolean = item.isAvailable

/** Shows the item's tags as one line of text. */
fun TextView.setTags(tags: List<ItemTagInfo>) {
    // Replaces any text already on the view.
    text = tagsText(tags)
}
