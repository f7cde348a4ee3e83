package app.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.core.OrderDao
import app.obnedor.ui.BrowseFilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import settings.PreferenceHelper

class FilterViewModel(
    private val orderDao: OrderDao,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    /** The browse tab's filter and search area. */
    val store = FilterStore()

    /** The load requests handed to the browse pages, while [flow] is collected. */
    val filterOptions = MutableLiveData<FilterOptions>()

    /**
     * FilterOptions has no equals, so each loadItems is a new value and is emitted even for an
     * unchanged filter. The initial null is never emitted.
     */
    private val loadRequest = MutableStateFlow<FilterOptions?>(null)

    /** The latest load request, posted to [filterOptions] as it comes; the browse view collects it. */
    val flow: Flow<FilterOptions> = loadRequest.filterNotNull().onEach { filterOptions.value = it }

    /** Asks for the items of the current filter. */
    fun loadItems() {
        // The filter is captured now; a later setFilter or clearFilter doesn't change a request
        // already made.
        loadRequest.value = FilterOptions(store.filter)
    }

    /** Takes the search area last saved (by the location picker) as the one searched in. */
    fun refreshSearchArea() {
        store.searchArea = PreferenceHelper.loadSearchArea()
    }

    /** Puts the filter back to its defaults. */
    fun clearFilter() {
        // Clearing doesn't load; loadItems must follow.
        store.filter = BrowseFilterState()
    }

    fun setFilter(filter: BrowseFilterState) {
        store.filter = filter
    }
}
