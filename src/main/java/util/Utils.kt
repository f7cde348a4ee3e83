package util

import android.content.Context
import android.net.ConnectivityManager
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object Utils {
    /** Returns [value], or throws NullPointerException when a @Provides method produced null. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun <T : Any> checkNotNullFromProvides(value: T?): T {
        contract { returns() implies (value != null) }
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return value
    }

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
