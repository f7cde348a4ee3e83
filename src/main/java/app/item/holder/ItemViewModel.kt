package app.item.holder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ItemDetailsBaseViewModel
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.database.LocationManager
import app.data.EventRepository
import app.data.ItemRepository
import app.analytics.AnalyticsLogger as EventTrackingManager
import app.ui.items.ExperimentManager
import app.ui.items.UiItemRepository as ImpressionHelper
import app.data.UserRepository
import kotlinx.coroutines.launch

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
    val mutableItem: MutableLiveData<ManufacturerItem> = MutableLiveData()
    /**
     * Read-only view of mutableItem for observers.
     */
    val item: MutableLiveData<ManufacturerItem>
        get() = mutableItem

    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean>
        get() = mutableLoading

    val mutableShowError: MutableLiveData<Boolean> = MutableLiveData()
    val showError: MutableLiveData<Boolean>
        get() = mutableShowError

    fun currentItem(): ManufacturerItem? = item.value

    /** Set when the screen was opened without an item id, so its views start from empty. */
    val viewReset: MutableLiveData<Boolean> = MutableLiveData()

    /** Cleared by LoadItemCoroutine when the item's purchase window is shown as "ending soon". */
    var showPurchaseWindow: Boolean = true
    var showEndingSoon: Boolean = false
    var isItemLoaded: Boolean = false

    /** Set while the item should be loaded again when the screen comes back to the front. */
    var shouldRefresh: Boolean = false

    /** Whether checkout opens as the checkout sheet; the embedded form is its alternative. */
    val checkoutSessionRequest: FeatureSwitch = FeatureSwitch(true)

    /** True in the secondary (delivery) checkout workflow, which leaves extra room under the bottom bar. */
    var isSecondaryWorkflow: Boolean = false

    /** Whether the checkout bottom sheet is showing. */
    val bottomSheetVisible: MutableLiveData<Boolean> = MutableLiveData()

    /** The item the screen's actions (share, checkout) act on: the one shown. */
    val selectedItem: MutableLiveData<ManufacturerItem>
        get() = mutableItem

    /** Set while a checkout waits to be opened; cleared when the sheet opens. */
    var isCheckoutPending: Boolean = false

    /** The signed-in user's session. */
    val userSession: UserRepository
        get() = itemRepository.userRepository

    /** Loads the item of the screen's item id into [item], [loading] and [showError]. */
    suspend fun loadItem() {
        LoadItemCoroutine(this)()
    }

    /** Loads the shown item again. */
    fun refresh(current: ManufacturerItem?) {
        shouldRefresh = false
        mutableLoading.value = current == null
        viewModelScope.launch { loadItem() }
    }

    /** The last loaded copy of the screen's item, if the repository still holds it. */
    fun cachedItem(): ManufacturerItem? = getItemId()?.let { itemRepository.cachedItem(it) as? ManufacturerItem }

    /** Whether checkout goes through the checkout session (the sheet). */
    fun checkoutSession(): Boolean = checkoutSessionRequest.isEnabled()

    /** Whether the payment step follows the reservation in the same sheet. */
    fun paymentFlowEnabled(): Boolean = checkoutSessionRequest.isEnabled()
}
