package app.database

import android.annotation.SuppressLint
import android.content.Context
import com.app.tgtg.model.remote.item.LatLngInfo

/** The device's location as the app uses it: the last fix the system has, or the last one seen. */
class LocationManager(context: Context) {
    private val system = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    /**
     * The last fix fetchLocation found, kept in memory for this instance. getLocation falls back
     * to it when a later fetch throws or finds nothing.
     */
    private var lastLocation: LatLngInfo? = null

    /**
     * True does not mean fetchLocation will find a fix; a provider can still have none.
     */
    fun isLocationEnabled(): Boolean = system.isLocationEnabled

    /** The newest fix of any provider; throws SecurityException without the location permission. */
    @SuppressLint("MissingPermission")
    fun fetchLocation(): LatLngInfo? =
        system.getProviders(true)
            .mapNotNull { system.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { LatLngInfo(it.latitude, it.longitude) }
            ?.also { lastLocation = it }

    /** The current location, else the last one seen, else (0, 0). */
    fun getLocation(): LatLngInfo =
        runCatching { fetchLocation() }.getOrNull() ?: lastLocation ?: LatLngInfo()
}
