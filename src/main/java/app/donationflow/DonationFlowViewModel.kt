package app.donationflow

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository

class DonationFlowViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
