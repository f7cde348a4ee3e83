package app.invitation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.InvitationRepository
import app.data.UserRepository
import app.database.OrderDatabase
import app.database.OrderService
import app.geofence.GeofenceManager
import app.orders.OrderRepository
import app.storefilter.StoreFilterState
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val invitationRepository: InvitationRepository,
    val analyticsLogger: AnalyticsLogger,
    private val experimentManager: ExperimentManager,
    private val storeFilterState: StoreFilterState,
    val orderDatabase: OrderDatabase,
    val orderService: OrderService,
    private val geofenceManager: GeofenceManager,
) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val errors = MutableSharedFlow<Throwable>()
    val currentOrder = MutableStateFlow<Order?>(null)
    val orderStatus = MutableStateFlow<OrderState?>(null)
    val orderNotFound = MutableStateFlow(false)
    val orderUnavailable = MutableStateFlow(false)
    val notInSupportedRegion = MutableStateFlow(false)
    val isActivated = MutableStateFlow(false)
    val invitationReturned = MutableStateFlow(false)
    val acceptedInvitation = MutableStateFlow<Invitation?>(null)
    val invitationResponse = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)

    /** True while a received invitation waits to be accepted. */
    var invitationPending = false
    var resetFlag = false

    /** Set once the loyalty stamps of this order have been added to the user's card. */
    var stampsUpdated = false

    /** Deletes the shown order from the local database when it has the given id. */
    suspend fun removeOrder(orderId: String) {
        val order = currentOrder.value?.takeIf { it.orderId == orderId } ?: return
        withContext(Dispatchers.IO) { orderDatabase.delete(order) }
    }

    /** Writes a note about the order screen to the debug log. */
    fun log(message: String) {
        android.util.Log.d("SurpriseBagOrder", message)
    }
}
