package app.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.biometric.CheckoutRepository
import app.data.UserRepository
import app.flavor.OrderStateLiveData
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The older checkout view model: reserves the item in the saved state ("item") as a v7 order
 * (CreateOrderCoroutine) and aborts it (AbortReservedOrderCoroutine). Built by SwitchingProvider (index 17).
 */
class OrderReservationViewModel(
    val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    val paymentRepository: CheckoutRepository,
    private val experimentManager: ExperimentManager,
) : ViewModel() {
    /** The answer of the last create call. */
    val createTracker = OrderStateLiveData()

    /** The answer of the last abort call. */
    val cancelTracker = OrderStateLiveData()
    private val errors = OrderStateLiveData()
    /**
     * Set when the abort's delete call fails; the saved "orderId" is kept for another try.
     */
    var abortFailed = false
    var quantity = 1
    var userAddress: UserAddress? = null
    var userAddressFieldRequirements: List<String>? = null
    /**
     * The created order's id as applyOrderState records it; separate from the "orderId" entry the
     * abort reads from the saved state.
     */
    var orderId: String? = null

    /**
     * The abort coroutine reports its failures here; the tracker itself stays private.
     */
    fun errorState(): OrderStateLiveData = errors

    /** The item to reserve, or null when none was handed over. */
    fun reserveItem(): BasicItem? = savedStateHandle["item"]

    /** The same item, as the payment dialog reads it. */
    val item: BasicItem? get() = reserveItem()

    companion object {
        /** The created order becomes the current one, and its screen is told it succeeded. */
        fun applyOrderState(viewModel: OrderReservationViewModel, isRetry: Boolean, orderId: String) {
            // Set before the tracker updates, so an observer reacting to SUCCESS already sees the
            // new id.
            viewModel.orderId = orderId
            viewModel.createTracker.update(CreateOrderResponse.CreateOrderState.SUCCESS)
        }
    }
}
