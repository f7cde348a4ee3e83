package app.itemview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.database.LocationManager
import app.preferences.PreferenceStore
import app.ui.items.ExperimentManager
import app.ui.items.UiItemRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.item.holder.FeatureSwitch
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import kotlinx.coroutines.launch

class ItemViewViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
    private val locationManager: LocationManager,
    private val authRepository: AuthRepository,
    private val preferenceStore: PreferenceStore,
    private val experimentManager: ExperimentManager,
    private val eventRepository: EventRepository,
    private val uiItemRepository: UiItemRepository,
) : ViewModel() {
    /** The item screen's item, loaded by [loadItem]. */
    val item: MutableLiveData<BasicItem> = MutableLiveData()

    /** The item the screen's actions (favourite, nearby stores) act on: the one shown. */
    val currentItem: MutableLiveData<BasicItem>
        get() = item

    /** A message to show the user, e.g. why the item could not be loaded. */
    val statusMessage: MutableLiveData<String> = MutableLiveData()

    /** True while the item is being loaded with nothing shown yet. */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /** Set false when the item could not be loaded: the screen tells the user and closes. */
    val errorState: MutableLiveData<Boolean> = MutableLiveData()

    /** Set true when a purchase went through, which plays the purchase animation. */
    val purchaseState: MutableLiveData<Boolean> = MutableLiveData()

    /** The outcome of a step that leaves the screen: true when it succeeded. */
    val sideEffects: MutableLiveData<Boolean> = MutableLiveData()

    /** Whether checkout opens as the checkout sheet; the dialog is its alternative. */
    val checkoutFlag: FeatureSwitch = FeatureSwitch(true)

    var isExpanded: Boolean = false

    /** Set while the item should be loaded again when the screen comes back to the front. */
    var pendingRefresh: Boolean = false

    /** Set once the item's views were bound. */
    var isItemBound: Boolean = false

    /** True in the secondary (delivery) checkout workflow, which leaves extra room under the bottom bar. */
    var isSecondaryWorkflow: Boolean = false

    val savedState: SavedStateHandle
        get() = savedStateHandle

    /** Takes the impressions of the items shown on the screen. */
    val impressionTracker: EventRepository
        get() = eventRepository

    /** Checkout of a charity item is a donation; any other item is bought. */
    fun getCheckoutType(): String =
        if (item.value?.itemType == ItemType.CHARITY) "donation" else "item"

    /** Where the screen was opened from, as its opener named it. */
    fun getDestination(): String? = savedStateHandle.get<String>("enter_from")

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        analyticsLogger.trackEvent(event, params)
    }

    /** Loads the item of the screen's item id ("item_id") into [item]. */
    fun loadItem() {
        // The loading view shows only on a first load. An item already shown stays up while it
        // reloads.
        loadingState.value = item.value == null
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { fetchItem() }
    }

    /** Loads the shown item again (a null [current] shows the loading view meanwhile). */
    fun refreshItem(current: BasicItem? = item.value) {
        // The flag is cleared first, since the requested refresh is being done now.
        pendingRefresh = false
        // This reads the item passed in rather than [item], so a caller can force the loading view
        // by passing null.
        loadingState.value = current == null
        viewModelScope.launch { fetchItem() }
    }

    /**
     * Fetches the item for the current user and location. Both [loadItem] and [refreshItem] use
     * it.
     */
    private suspend fun fetchItem() {
        // Without an item id there is no item to ask for: the screen reports the failure.
        val itemId = savedStateHandle.get<String>("item_id") ?: run {
            loadingState.value = false
            // False is the failure signal, as [errorState] documents. True is never set here.
            errorState.value = false
            return
        }
        val request = ItemRequest(userRepository.getUser().userId, locationManager.getLocation())
        val result = itemRepository.api.getItem(itemId, request, null, null)
        // The loading view is cleared before the outcome is handled, so it ends on failure too.
        loadingState.value = false
        result.onSuccess {
            itemRepository.cacheItem(it)
            item.value = it
            // Nearby stores are asked for only after the item loaded, and only for that item's id.
            loadNearbyStores(it)
        }.onFailure {
            errorState.value = false
        }
    }

    /** Turns the item's favourite state over, on the backend too, and tells the item's listener. */
    fun toggleFavorite(basicItem: BasicItem) {
        // The state is flipped locally first, so the heart updates before the server answers. The
        // request's outcome does not change it back.
        basicItem.favorite = !basicItem.favorite
        basicItem.onFavoriteChangedListener?.onStateChanged(basicItem.favorite, null)
        viewModelScope.launch {
            // Sends the new state, read after the flip: a favourite becomes isFavorite = false.
            itemRepository.api.setFavorite(basicItem.information.itemId, SetFavoriteRequest(basicItem.favorite))
        }
    }

    /** Set once the buy button was shown to the user. */
    var buyButtonShown: Boolean = false

    /**
     * The bottom bar's slide-in end calls this (AnimationStartListener with a kind other than 0).
     */
    fun onBuyButtonShown() {
        buyButtonShown = true
    }

    /** Refreshes the user's session when it needs it; false when it could not be refreshed. */
    suspend fun refreshToken(): Boolean = authRepository.refreshToken()

    /** Items of other stores near the shown item's store, for the nearby stores section. */
    val nearbyStores: MutableLiveData<List<BasicItem>> = MutableLiveData()

    private suspend fun loadNearbyStores(shown: BasicItem) {
        // A failed request leaves [nearbyStores] as it was.
        itemRepository.api.getRecommendedItems(RecommendationsListRequest(shown.information.itemId), null, null)
            .onSuccess { nearbyStores.value = it.items }
    }

    /** The analytics, under the name the store screens' handlers read. */
    val eventTrackingManager: AnalyticsLogger get() = analyticsLogger
}
