package carousel

import com.app.tgtg.model.remote.item.ManufacturerInformation
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.Price

// A feed item's fields under the names the store item card reads them by (an element selling no item reads empty).
internal val BaseItemMnuV2.manufacturerItem: ManufacturerItem get() = (this as? ItemMnuV2)?.item ?: ManufacturerItem()
/**
 * Every field below goes through manufacturerItem, so an element that is not an ItemMnuV2 reads
 * the fields of a default ManufacturerItem and does not fail.
 */
internal val BaseItemMnuV2.coverPicture get() = manufacturerItem.information.coverPicture
internal val BaseItemMnuV2.itemName get() = manufacturerItem.information.name
internal val BaseItemMnuV2.itemPrice get() = manufacturerItem.information.displayPrice
internal val BaseItemMnuV2.itemId get() = manufacturerItem.information.itemId

/** The item's value before the discount; no value reads as zero minor units, which the card hides. */
internal val BaseItemMnuV2.itemValue: Price get() = manufacturerItem.information.displayValue ?: Price()
/**
 * Missing manufacturer information reads as a default ManufacturerInformation, so this property is
 * never null.
 */
internal val BaseItemMnuV2.manufacturerItemProperties get() = manufacturerItem.information.manufacturerInformation ?: ManufacturerInformation()
