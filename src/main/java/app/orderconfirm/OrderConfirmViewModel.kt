package app.orderconfirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.PaymentRepository
import app.data.UserRepository
import app.database.LocationManager

class OrderConfirmViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val locationManager: LocationManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
