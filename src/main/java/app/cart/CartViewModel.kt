/*
 * A view model with no members of its own: it only keeps the saved state handle, analytics logger,
 * cart and order repositories, and order service it is built with.
 */
package app.cart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.CartRepository
import app.database.OrderService
import app.orders.OrderRepository

class CartViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsLogger: AnalyticsLogger,
    private val cartRepository: CartRepository,
    private val orderRepository: OrderRepository,
    private val orderService: OrderService,
) : ViewModel()
