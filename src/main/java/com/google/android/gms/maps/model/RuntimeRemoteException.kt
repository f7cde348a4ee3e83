package com.google.android.gms.maps.model

import android.os.RemoteException

/** A failed binder call to the maps module, as an unchecked exception. */
class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)
