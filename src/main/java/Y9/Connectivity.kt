package Y9

import android.content.Context
import util.Utils

/** Whether the device has a connected network. */
val Context.isOnline: Boolean
    get() = Utils.isNetworkAvailable(this)
