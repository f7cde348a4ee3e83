/*
 * The BasicItem subclass that BasicItem.Adapter builds when itemType is FLASH_SALES, adding a
 * pickup location and a distance; it also offers a narrower equality than the data class's,
 * covering only what a flash sale card draws, so changes to fields such as itemState or itemTags
 * alone do not count as a visible change.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.GsonParcel
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation

/**
 * Unlike DonationItem and ManufacturerItem, itemType defaults to null here; Gson then leaves the
 * field out, so one built without a type reads back through BasicItem.Adapter as a plain Item.
 */
data class FlashSalesItem(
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
    val pickupLocation: StoreLocation = StoreLocation(),
    val distance: Double = 0.0,
) : BasicItem() {
    /** Compares only what a flash sale card shows. */
    fun displayedParametersAreEqual(other: FlashSalesItem): Boolean =
        information == other.information && store == other.store && pickupInterval == other.pickupInterval &&
            itemsAvailable == other.itemsAvailable && distance == other.distance && favorite == other.favorite

    companion object {
        /**
         * The parcel holds the item as JSON, so the transient favourite listener is lost on the
         * way and must be set again.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSalesItem> = GsonParcel.creator()
    }
}
