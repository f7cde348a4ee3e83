package app.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository

class SupportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val analytics: AnalyticsLogger,
) : ViewModel()
