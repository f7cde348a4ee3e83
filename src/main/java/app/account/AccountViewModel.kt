package app.account

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository

class AccountViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
