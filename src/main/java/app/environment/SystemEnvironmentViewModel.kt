package app.environment

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.data.UserRepository

class SystemEnvironmentViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: CheckoutViewModel2,
) : ViewModel()
