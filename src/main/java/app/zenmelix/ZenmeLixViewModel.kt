package app.zenmelix

import androidx.lifecycle.P_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.database.LocationManager
import app.repository.PaymentEvent
import app.data.UserRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation

class ZenmeLixViewModel(
    val userRepository: UserRepository,
    val storeRepository: PaymentEvent,
    val eventTrackingManager: AnalyticsLogger,
    val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val storeId = savedStateHandle.b<String>("storeId")
    val displayType = savedStateHandle.b<String>("displayType")
    val fillerType = savedStateHandle.b<String?>("fillerType")
    val openedFrom = savedStateHandle.b<String?>("openedFrom")

    val storeInfoData = P_2<StoreInformation?>()
    /**
     * storeInfo and error are the same objects as the data fields, not separate streams.
     */
    val storeInfo: P_2<StoreInformation?> = storeInfoData

    val errorData = P_2<Throwable>()
    val error: P_2<Throwable> = errorData

    companion object {
        /**
         * Returns null when location is disabled or when fetchLocation throws. The store request
         * then gets a null location instead of failing.
         */
        suspend fun fetchLatLngInfo(viewModel: ZenmeLixViewModel): LatLngInfo? =
            viewModel.locationManager.takeIf { it.isLocationEnabled() }?.let { runCatching { it.fetchLocation() }.getOrNull() }
    }
}
