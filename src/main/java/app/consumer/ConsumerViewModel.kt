package app.consumer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.ConfigManager
import app.data.ItemRepository
import app.data.UserRepository

class ConsumerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val configManager: ConfigManager,
    private val itemRepository: ItemRepository,
) : ViewModel()
