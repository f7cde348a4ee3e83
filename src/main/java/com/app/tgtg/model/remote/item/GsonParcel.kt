package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Parcels a model as its Gson JSON, so the models it holds need not be Parcelable themselves.
 */
object GsonParcel {
    val gson = Gson()

    fun write(dest: Parcel, model: Any) = dest.writeString(gson.toJson(model))

    /**
     * Reified so T::class.java is known. Type arguments are erased, so a generic T reads back raw.
     */
    inline fun <reified T> creator(): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
        // A null string yields null here despite T's type.
        override fun createFromParcel(source: Parcel): T = gson.fromJson(source.readString(), T::class.java)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
}
