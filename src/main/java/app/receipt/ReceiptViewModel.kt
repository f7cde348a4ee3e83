package app.receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.ui.items.ExperimentManager

class ReceiptViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val experimentManager: ExperimentManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
