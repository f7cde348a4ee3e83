package app.item.holder

import androidx.lifecycle.P_2
import androidx.lifecycle.SavedStateHandle
import base.ItemDetailsBaseViewModel
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.database.LocationManager
import app.data.EventRepository
import app.data.ItemRepository
import app.analytics.AnalyticsLogger as EventTrackingManager
import app.ui.items.ExperimentManager
import app.ui.items.UiItemRepository as ImpressionHelper

/**
 * Holds state for the item details screen; the mutable holders are written by LoadItemCoroutine.
 */
class ItemViewModel(
    itemRepository: ItemRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    locationManager: LocationManager,
    eventRepository: EventRepository,
    impressionHelper: ImpressionHelper,
    experimentManager: ExperimentManager,
) : ItemDetailsBaseViewModel(eventTrackingManager, savedStateHandle, eventRepository, impressionHelper) {
    val itemRepository: ItemRepository = itemRepository
    val locationManager: LocationManager = locationManager
    val experimentManager: ExperimentManager = experimentManager
    val mutableItem: P_2<ManufacturerItem> = P_2()
    /**
     * Read-only view of mutableItem for observers.
     */
    val item: P_2<ManufacturerItem>
        get() = mutableItem

    val mutableLoading: P_2<Boolean> = P_2()
    val loading: P_2<Boolean>
        get() = mutableLoading

    val mutableShowError: P_2<Boolean> = P_2()
    val showError: P_2<Boolean>
        get() = mutableShowError

    fun currentItem(): ManufacturerItem? = item.value
}
