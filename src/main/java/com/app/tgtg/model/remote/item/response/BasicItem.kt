package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.GsonParcel
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * An item as the API returns it; [itemType] decides which subclass Gson builds.
 */
@JsonAdapter(BasicItem.Adapter::class)
abstract class BasicItem : Parcelable {
    abstract val information: ItemInformation
    abstract val store: StoreInformation
    abstract val pickupInterval: PickupInterval
    abstract val logoPicture: Picture
    abstract val displayName: String?
    abstract val itemType: ItemType?
    abstract val itemState: ItemState?
    abstract val itemsAvailable: Int
    abstract val userPurchaseLimit: Int?
    abstract val itemTags: List<ItemTagInfo>?
    abstract var favorite: Boolean

    /** True while the item is on sale or has bags left. */
    fun isActiveOrAvailable(): Boolean =
        itemState == ItemState.AVAILABLE || itemState == ItemState.FEW_LEFT || itemsAvailable > 0

    /**
     * Null when itemType is null, otherwise the enum name, e.g. FLASH_SALES.
     */
    fun itemTypeForTrackingValue(): String? = itemType?.name

    /**
     * No file descriptors go into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes through GsonParcel, so each subclass's CREATOR reads it back with GsonParcel too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(dest, this)

    /** Reads a MANUFACTURER item as [ManufacturerItem], a RECEIVED or CHARITY one as [DonationItem], a FLASH_SALES one as [FlashSalesItem], any other as [Item]. */
    class Adapter : JsonDeserializer<BasicItem>, JsonSerializer<BasicItem> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BasicItem {
            // A missing, null or non-primitive itemType falls through to Item; a non-object json
            // throws from asJsonObject.
            val itemType = json.asJsonObject.get("itemType")?.takeIf { it.isJsonPrimitive }?.asString
            // These names must match ItemType; SURPLUS, AUCTION and unknown types build an Item.
            val itemClass = when (itemType) {
                ItemType.MANUFACTURER.name -> ManufacturerItem::class.java
                ItemType.RECEIVED.name, ItemType.CHARITY.name -> DonationItem::class.java
                ItemType.FLASH_SALES.name -> FlashSalesItem::class.java
                else -> Item::class.java
            }
            return context.deserialize(json, itemClass)
        }

        // Uses the runtime class so subclass-only fields such as pickupLocation and distance get
        // written.
        override fun serialize(src: BasicItem, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            context.serialize(src, src.javaClass)
    }

    /** Told when [favorite] is turned over from an item screen; not part of the item's data. */
    @Transient
    var onFavoriteChangedListener: FavoriteIconView.StateChangedListener? = null
}
