package app.navgraph

import androidx.lifecycle.ViewModel
import app.orders.OrderRepository

class NavigationViewModel(
    private val orderRepository: OrderRepository,
) : ViewModel()
