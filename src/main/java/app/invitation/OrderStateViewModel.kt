/*
 * Polls the repository until the order whose id comes from the saved state reaches REDEEMED, then
 * sets redeemedFlow to true. A missing id or a failed fetch instead emits true on eventFlow, which
 * replays that event to collectors that subscribe later.
 */
package app.invitation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.OrderRepository
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OrderStateViewModel(
    private val orderRepository: OrderRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val redeemedState = MutableStateFlow(false)
    val redeemedFlow = redeemedState

    /**
     * With replay = 1, a collector that subscribes after init has already emitted still receives
     * the last event.
     */
    private val eventChannel = MutableSharedFlow<Boolean>(replay = 1)
    val eventFlow = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            val orderId = savedStateHandle.get<String>(OrderStateActivity.ARG_ORDER_ID)
            waitForRedemption(orderId)
        }
    }

    /**
     * The method calls itself every five seconds, so the loop ends only when the order is redeemed
     * or a fetch fails.
     */
    internal suspend fun waitForRedemption(orderId: String?) {
        if (orderId == null) {
            eventChannel.emit(true)
            return
        }
        orderRepository.getOrder(orderId)
            .onSuccess { order ->
                if (order.state == OrderState.REDEEMED) {
                    redeemedState.value = true
                } else {
                    delay(5000)
                    waitForRedemption(orderId)
                }
            }
            .onFailure {
                eventChannel.emit(true)
            }
    }
}
