package app.navgraph

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.OrderRepository
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.MonthlyOrders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NavigationViewModel(
    private val orderRepository: OrderRepository,
) : ViewModel() {
    /** The charity home's donation items (empty until loaded). */
    val home = MutableStateFlow<List<BasicItem>>(emptyList())

    /** The reservations by month, newest first (empty until loaded). */
    val orders = MutableStateFlow<List<MonthlyOrders>>(emptyList())

    fun loadHome() {
        // A failure leaves [home] as it was, which is empty if it was never loaded.
        viewModelScope.launch { orderRepository.getCharityHome().onSuccess { home.value = it.items } }
    }

    /** Loads the first page of finished reservations; a month "2026-12" becomes month 12 of 2026. */
    fun loadOrders() {
        viewModelScope.launch {
            // A null page asks for the first page, and only that page is loaded.
            orderRepository.listFinishedOrders(null).onSuccess { page ->
                orders.value = page.orders.map { month ->
                    val parts = month.month.orEmpty().split('-')
                    // A missing or non-numeric part becomes null. "2026" gives year 2026 with a
                    // null month, and a null month string gives both null.
                    MonthlyOrders(parts.getOrNull(1)?.toIntOrNull(), parts.getOrNull(0)?.toIntOrNull(), month.orders)
                }
            }
        }
    }
}
