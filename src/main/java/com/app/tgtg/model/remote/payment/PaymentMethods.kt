/*
 * Describes one payment method and implements Parcelable by hand. writeToParcel writes seven
 * values in a fixed order, and CREATOR reads them back in the same order.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethods(
    val paymentProvider: String? = null,
    val providerType: String? = null,
    val paymentType: PaymentType? = null,
    val cardStatus: CardStatus? = null,
    val cardIdentifier: String? = null,
    val adyenPayload: String? = null,
    val isPreferred: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The writes here must match the reads in createFromParcel one for one, so a new field must go
     * at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentProvider)
        dest.writeString(providerType)
        dest.writeString(paymentType?.name)
        dest.writeString(cardStatus?.name)
        dest.writeString(cardIdentifier)
        dest.writeString(adyenPayload)
        // Written as an int, 1 for true and 0 for false; the read treats only 1 as true.
        dest.writeInt(if (isPreferred) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethods> {
            override fun createFromParcel(source: Parcel): PaymentMethods = PaymentMethods(
                paymentProvider = source.readString(),
                providerType = source.readString(),
                paymentType = source.readString()?.let { PaymentType.valueOf(it) },
                cardStatus = source.readString()?.let { CardStatus.valueOf(it) },
                cardIdentifier = source.readString(),
                adyenPayload = source.readString(),
                isPreferred = source.readInt() == 1,
            )

            override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
        }
    }
}
