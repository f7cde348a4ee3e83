package app.orderlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.orders.OrderRepository
import kotlinx.coroutines.flow.MutableStateFlow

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
    var isLastPage = false
    var isFetchingOrders = false
}
