package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.data.CartRepository
import app.data.ConfigManager
import app.data.UserRepository
import app.database.OrderService
import app.orders.OrderRepository
import kotlinx.coroutines.flow.MutableStateFlow

class ApplicationViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val orderService: OrderService,
    private val analyticsLogger: AnalyticsLogger,
    private val cartRepository: CartRepository,
    private val userRepository: UserRepository,
    private val configManager: ConfigManager,
) : AndroidViewModel(application) {
    /** True once a main-screen tab has put the screen into its show-button state (the browse tab does on opening). */
    val isInShowBtnState = MutableStateFlow(false)

    fun setIsInShowBtnState() {
        isInShowBtnState.value = true
    }
}
