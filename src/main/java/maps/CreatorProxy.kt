package maps

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/** The client side of the maps module's creator: binder calls under [descriptor] to [remote]. */
open class CreatorProxy(private val remote: IBinder, private val descriptor: String, @JvmField val tag: Int) : IInterface {
    override fun asBinder(): IBinder = remote

    /** A request parcel carrying the interface token. */
    fun obtainRequest(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Sends [data] as call [code] and returns the reply (the caller recycles it); [data] is recycled. */
    fun transactWithReply(data: Parcel, code: Int): Parcel {
        // The reply is obtained before the call so a failure can recycle it. On success the caller
        // owns it and must recycle it.
        val reply = Parcel.obtain()
        try {
            // readException rethrows an exception the remote side wrote into the reply, so a
            // remote failure surfaces here.
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            // Runs on success and failure alike, so callers must not touch [data] after this call.
            data.recycle()
        }
        return reply
    }

    /** Sends [data] as call [code], with no answer expected beyond success. */
    fun transactVoid(data: Parcel, code: Int) {
        // The reply holds nothing wanted, so it is recycled at once.
        transactWithReply(data, code).recycle()
    }
}
