package util

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.getValue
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

    /** Returns [value], or throws NullPointerException when it is null. */
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")

    /**
     * Plays the animation at [url] once in [modifier]; [markers] name its frame segments (wiggle, snap, clap).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animation(
        modifier: androidx.compose.ui.Modifier, url: String, markers: List<animation.Marker>, iterations: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
    ) = runtime.ComposeBridge.call(composer, -1405632016) {
        val composition by com.airbnb.lottie.compose.rememberLottieComposition(com.airbnb.lottie.compose.LottieCompositionSpec.Url(url))
        com.airbnb.lottie.compose.LottieAnimation(composition, modifier)
    }
}
