package app.orderstatus

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.CartRepository
import app.data.UserRepository

class OrderStatusViewModel(
    private val analyticsLogger: AnalyticsLogger,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
) : ViewModel()
