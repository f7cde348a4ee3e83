package app.consumer

import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
) : ViewModel() {
    /** The help centre's analytics. */
    val analytics: AnalyticsLogger get() = analyticsLogger

    /** The help centre's categories, in the order its topic screen lists them. */
    val topics: List<HelpCategory> = HelpCategory.entries

    /** The help centre's questions screen: the category opened last; null until one is opened. */
    var state: HelpdeskState? by mutableStateOf(null)
        private set

    /** Opens [category]'s questions. */
    fun openCategory(category: HelpCategory) {
        state = HelpdeskState(category)
    }
}
