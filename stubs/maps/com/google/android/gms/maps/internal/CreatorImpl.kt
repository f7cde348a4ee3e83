// Stand-in for the maps module's creator, which the device's Play services hold and can't be had here.
package com.google.android.gms.maps.internal

import android.os.Binder
import android.os.Parcel

/**
 * Answers the creator calls the maps loader makes: 9 asks which renderer is preferred (it answers [preferred]:
 * 2 = the latest), 11 hands over the module context, 6 initialises with the module's resources and the client
 * version. Each call's code (and the version, for 6) is kept in [calls]; with [latestFails] the call 11 fails as a
 * missing native library does.
 */
class CreatorImpl : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(DESCRIPTOR)
        when (code) {
            9 -> {
                reply!!.writeNoException()
                reply.writeInt(preferred)
                calls.add("9")
            }
            11 -> {
                data.readStrongBinder()
                if (latestFails) throw UnsatisfiedLinkError("no native library for the latest renderer")
                reply!!.writeNoException()
                calls.add("11")
            }
            6 -> {
                data.readStrongBinder()
                calls.add("6:" + data.readInt())
                reply!!.writeNoException()
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator"

        @JvmField
        var preferred = 2

        @JvmField
        var latestFails = false

        @JvmField
        val calls = mutableListOf<String>()
    }
}
