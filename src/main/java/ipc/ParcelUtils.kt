package ipc

import android.os.IInterface
import android.os.Parcel

/** Parcel writes of binder calls. */
object ParcelUtils {
    /** Writes [value]'s binder, or null for no value. */
    @JvmStatic
    fun writeInterface(parcel: Parcel, value: IInterface?) {
        // A null value writes a null binder, which reads back as null.
        parcel.writeStrongBinder(value?.asBinder())
    }
}
