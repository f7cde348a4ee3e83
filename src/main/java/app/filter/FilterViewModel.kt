package app.filter

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.core.OrderDao

class FilterViewModel(
    private val orderDao: OrderDao,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
