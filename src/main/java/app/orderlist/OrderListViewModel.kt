package app.orderlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.orders.OrderRepository
import com.app.tgtg.activities.tabprofile.impact.orderList.Orders
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrderListViewModel(
    private val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val isError = MutableStateFlow(false)
    val isOrderListEmpty = MutableLiveData<Boolean>()

    /** Cursor of the page being shown; null before the first page. */
    var currentCursor: String? = null

    /** Cursor of the next page to load; null when there is none. */
    var nextCursor: String? = null
    /**
     * Set on each successful page; true once the server gives no next cursor.
     */
    var isLastPage = false
    var isFetchingOrders = false

    private val loadedOrders = mutableListOf<Orders.OrdersItem>()

    /** The finished orders loaded so far, from the first page on; each fetch posts the new list. */
    val finishedOrders = MutableLiveData<List<Orders.OrdersItem>>()

    private var fetchJob: Job? = null

    /**
     * Loads the page at [nextCursor] (the first page when it is null) and adds its orders to
     * [finishedOrders]; the loading flag is raised for a first page only. A fetch still running is
     * not started again.
     */
    fun fetchFinishedOrders() {
        // A call while a fetch runs is ignored, so asking for more twice loads the page once.
        if (fetchJob?.isActive == true) return
        val cursor = nextCursor
        // A null cursor means the first page: the list is replaced and the loading flag is raised.
        // Later pages are appended without the flag.
        val firstPage = cursor == null
        if (firstPage) isLoading.value = true
        // Each fetch clears the previous error.
        isError.value = false
        fetchJob = viewModelScope.launch {
            orderRepository.listFinishedOrders(cursor)
                .onSuccess { result ->
                    if (firstPage) loadedOrders.clear()
                    // The server groups the orders; the groups are flattened into one list.
                    loadedOrders += result.orders.flatMap { it.orders }
                    currentCursor = cursor
                    nextCursor = result.nextCursor
                    isLastPage = result.nextCursor == null
                    isOrderListEmpty.value = loadedOrders.isEmpty()
                    // A copy is posted, so later appends do not change a list an observer already
                    // holds.
                    finishedOrders.value = loadedOrders.toList()
                }
                .onFailure { isError.value = true }
            // These are reset after success and failure alike.
            isFetchingOrders = false
            isLoading.value = false
        }
    }

    fun logAnalyticsScreenEvent() = analyticsLogger.logScreenEvent(AnalyticsEvent.SCREEN_ORDER_LIST)
}
