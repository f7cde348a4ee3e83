package app.orderlist

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.orders.OrderRepository

class OrderListViewModel(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
