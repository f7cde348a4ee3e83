package app.productlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.orders.OrderRepository
import app.ui.items.ExperimentManager

class ProductListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val experimentManager: ExperimentManager,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
