/*
 * Holds the store screen's arguments, read once from SavedStateHandle, and LiveData for the loaded
 * store information and for load errors. StoreInfoLoader fills both through this view model, using
 * its repositories and the location helper below.
 */
package app.zenmelix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.database.LocationManager
import app.data.StoreRepository
import app.data.UserRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation

class ZenmeLixViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val eventTrackingManager: AnalyticsLogger,
    val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val storeId = savedStateHandle.get<String>("storeId")
    val displayType = savedStateHandle.get<String>("displayType")
    val fillerType = savedStateHandle.get<String?>("fillerType")
    val openedFrom = savedStateHandle.get<String?>("openedFrom")

    val storeInfoData = MutableLiveData<StoreInformation?>()
    /**
     * This is the same object as storeInfoData, so a write through either name reaches the same
     * observers.
     */
    val storeInfo: MutableLiveData<StoreInformation?> = storeInfoData

    val errorData = MutableLiveData<Throwable>()
    val error: MutableLiveData<Throwable> = errorData

    companion object {
        suspend fun fetchLatLngInfo(viewModel: ZenmeLixViewModel): LatLngInfo? =
            viewModel.locationManager.takeIf { it.isLocationEnabled() }?.let { runCatching { it.fetchLocation() }.getOrNull() }
    }
}
