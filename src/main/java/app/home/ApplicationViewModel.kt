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

/**
 * It holds the main screen's shared state: the show-button flag, active orders and order tracking.
 */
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

    /**
     * Nothing here sets it back to false, so once a tab sets it, it stays set for the view model's
     * life.
     */
    fun setIsInShowBtnState() {
        isInShowBtnState.value = true
    }

    /** The main screen's order tracking. */
    val itemTracker = ItemTracker(analyticsLogger)

    /** The user's active orders, as last loaded. */
    val activeOrders = MutableStateFlow<List<com.app.tgtg.model.remote.order.Order>?>(null)

    /** Reloads the user's active orders. */
    suspend fun refreshOrders() {
        // A failed load keeps the previous list, which is still null before the first success.
        orderRepository.activeOrders().onSuccess { activeOrders.value = it.orders }
    }

    /** Tracks the main screen's orders. */
    class ItemTracker(private val analyticsLogger: AnalyticsLogger) {
        /** Tracks that the user follows an order of [itemType] at [storeName] for item [itemId]. */
        fun trackOrder(itemType: String, source: String?, position: Int?, storeName: String?, itemId: String?) =
            analyticsLogger.track(analytics.AnalyticsEvent.ACTION_TRACK_ORDER, mapOf(
                analytics.AnalyticsParam.ITEM_TYPE to itemType, analytics.AnalyticsParam.STORE_NAME to storeName, analytics.AnalyticsParam.ITEM_ID to itemId,
            ))
    }

    /** Cancels the order [orderId] on the server, then reloads the active orders. */
    suspend fun cancelOrder(orderId: String) {
        // The reload runs whether or not the cancel succeeded, so the list follows the server
        // either way.
        orderRepository.cancelOrder(orderId)
        refreshOrders()
    }

    /** The signed-in user's loyalty stamps. */
    fun stampCount(): Int = userRepository.stampCount()
}
