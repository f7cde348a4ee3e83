/*
 * Describes a store with its logo, location, delivery method and items, and makes it Parcelable by
 * writing the whole object as one Gson JSON string through GsonParcel and reading it back the same
 * way.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable

data class StoreInformation(
    val storeId: String? = null,
    val storeNameAndBranch: String? = null,
    val logoPicture: Picture = Picture(),
    val storeLocation: StoreLocation = StoreLocation(),
    val website: String? = null,
    val weCare: Boolean? = null,
    val deliveryMethod: DeliveryMethod? = null,
    /** The store's items, as the store call gives them. */
    val items: List<com.app.tgtg.model.remote.item.response.BasicItem>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Flags are ignored; nested items travel inside the same JSON string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(dest, this)

    companion object {
        // @JvmField makes CREATOR a static field, where Android's Parcelable lookup expects it.
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInformation> = GsonParcel.creator()
    }
}
