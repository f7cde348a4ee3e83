/*
 * The default BasicItem subclass: BasicItem.Adapter builds it when itemType is missing, not a
 * string, or any value besides MANUFACTURER, RECEIVED, CHARITY and FLASH_SALES. It also serves as
 * a discover entry, comparing only the name, store name, count left and favourite state, while
 * data class equality compares every field.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.GsonParcel
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Adds no fields of its own, so SURPLUS and AUCTION items, being unmatched by the adapter, land
 * here with their type kept.
 */
data class Item(
    override val information: ItemInformation = ItemInformation(),
    override val store: StoreInformation = StoreInformation(),
    override val pickupInterval: PickupInterval = PickupInterval(),
    override val logoPicture: Picture = Picture(),
    override val displayName: String? = null,
    override val itemType: ItemType? = null,
    override val itemState: ItemState? = null,
    override val itemsAvailable: Int = 0,
    override val userPurchaseLimit: Int? = null,
    override val itemTags: List<ItemTagInfo>? = null,
    override var favorite: Boolean = false,
) : BasicItem(), entries.DiscoverEntry {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = GsonParcel.creator()
    }

    /** Shows the same in a discover item list: the same name, store, count left and favourite state. */
    override fun displayedParametersAreEqual(other: entries.DiscoverEntry): Boolean =
        other is Item && other.information.name == information.name && other.store.storeNameAndBranch == store.storeNameAndBranch &&
            other.itemsAvailable == itemsAvailable && other.favorite == favorite
}
