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
import androidx.lifecycle.viewModelScope
import app.network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** How long the stamp card's count-up animation runs before it is reset. */
internal const val STAMP_ANIMATION_RESET_DELAY = 3000L

/**
 * The order screen's state: one order or invitation, chosen in init from the saved-state keys,
 * loaded once the user is known.
 */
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
    /**
     * Without replay or buffer, emit waits for current collectors, and with none the error is
     * dropped.
     */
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
        // Does nothing when another order or none is shown, so a stale id deletes nothing.
        val order = currentOrder.value?.takeIf { it.orderId == orderId } ?: return
        // The database write stays off the main thread.
        withContext(Dispatchers.IO) { orderDatabase.delete(order) }
    }

    /** Writes a note about the order screen to the debug log. */
    fun log(message: String) {
        android.util.Log.d("SurpriseBagOrder", message)
    }

    /** Whether accepting an invitation runs ([AcceptingState.STARTED]) or has ended ([AcceptedState.FINISHED]). */
    val acceptState = MutableStateFlow<Any?>(null)

    /** The delegated collection's animation trigger: [CollectionDelegationStarted], then [CollectionDelegationFinished]. */
    val randomTriggerFlow = MutableStateFlow<Any?>(null)

    /** Codes of invitations to share with a friend, as they are created. */
    val shareCode = MutableSharedFlow<String>()

    /** The signed-in user's session: who sent an invitation is checked against it. */
    val userSession: UserRepository get() = userRepository

    init {
        // These keys must match what the starting screen put in the saved state.
        val orderId = savedStateHandle.get<String>("ORDERID")
        val deeplinkInvitation = savedStateHandle.get<String>("invitationFromDeeplink")
        val invitationId = savedStateHandle.get<String>("invitationId")
        viewModelScope.launch {
            // Who the user is decides whether an invitation is their own and whether they collect an order.
            if (userRepository.user().userId == null) userRepository.loadUser()
            // Precedence: an order id beats a deeplink invitation, which beats an invitation id;
            // with none, the missing id is reported.
            when {
                orderId != null -> loadOrder(this@SurpriseBagOrderViewModel, Order(orderId = orderId))
                deeplinkInvitation != null -> HandleInvitationCoroutine(this@SurpriseBagOrderViewModel, deeplinkInvitation)()
                // Fetching by invitation id alone is not the accept flow, so isInvitationFlow is
                // false.
                invitationId != null -> collectOrder(invitationId, isInvitationFlow = false)
                else -> reportMissingOrderId()
            }
        }
    }

    /**
     * params may be null; both go to the logger unchanged.
     */
    fun trackEvent(event: Any, params: Map<*, Any?>?) = analyticsLogger.track(event, params)

    /** Publishes a loaded order and its state, and writes it to the local database. */
    suspend fun onOrderLoaded(order: Order) {
        // Memory is updated before the database, so the screen shows the order even if the save
        // then throws.
        currentOrder.value = order
        orderStatus.value = order.state
        withContext(orderRepository.dispatcher) { orderRepository.save(order) }
    }

    /** The invitation the user opened is their own: their order [orderId] is shown instead. */
    fun showRelatedEntity(orderId: String?) {
        // A null id leaves the shown invitation in place.
        if (orderId == null) return
        viewModelScope.launch { loadOrder(this@SurpriseBagOrderViewModel, Order(orderId = orderId)) }
    }

    /** Fetches the order of the invitation [invitationId]; [isInvitationFlow] when the user just accepted it. */
    suspend fun collectOrder(invitationId: String, isInvitationFlow: Boolean) =
        CollectOrderCoroutine(this, invitationId, isInvitationFlow)()

    /** Accepts the received invitation; the order it gives access to is fetched next. */
    fun acceptInvitation() {
        // Without a received invitation there is nothing to accept, and the call is ignored.
        val invitation = invitationResponse.value?.invitation ?: return
        viewModelScope.launch { AcceptInvitationAction(this@SurpriseBagOrderViewModel, invitation)() }
    }

    /**
     * Cancels the shown order; does nothing when none is loaded.
     */
    fun cancelOrder() {
        val order = currentOrder.value ?: return
        viewModelScope.launch { CancelOrderAction(this@SurpriseBagOrderViewModel, order)() }
    }

    /** The user confirms the pickup (by [method]): the server redeems the order, then the shown order follows. */
    fun confirmPickup(method: String) {
        val orderId = currentOrder.value?.orderId ?: return
        viewModelScope.launch {
            // Loading is cleared here only on failure; on success it stays set.
            isLoading.value = true
            orderRepository.redeemOrder(orderId)
                .onSuccess { pickupCompleted(orderId, method) }
                .onFailure { isLoading.value = false; errors.emit(ApiException.from(it)) }
        }
    }

    /** The owner takes the shown order's invitation back from the friend. */
    fun deactivateInvitation() {
        val invitationId = currentOrder.value?.invitationId ?: return
        viewModelScope.launch {
            isLoading.value = true
            // Loading clears only after onSuccess or onFailure has run.
            invitationRepository.disableInvitation(invitationId)
                .onSuccess { loadOrder(this@SurpriseBagOrderViewModel, currentOrder.value ?: return@onSuccess) }
                .onFailure { errors.emit(it) }
            isLoading.value = false
        }
    }

    /** Creates (or enables again) an invitation for the shown order and hands its code on to be shared. */
    fun createInvitation() {
        val orderId = currentOrder.value?.orderId ?: return
        viewModelScope.launch {
            isLoading.value = true
            invitationRepository.createInvitation(orderId)
                .onSuccess { invitation ->
                    loadOrder(this@SurpriseBagOrderViewModel, currentOrder.value ?: return@onSuccess)
                    // With no order shown, the lambda returns before this line and no code is
                    // emitted.
                    shareCode.emit(invitation.externalId)
                }
                .onFailure { errors.emit(it) }
            isLoading.value = false
        }
    }

    /** Loads the shown order's invitation again and hands its code on to be shared. */
    fun loadInvitation() {
        // Unlike the other invitation calls, this one leaves isLoading untouched.
        val orderId = currentOrder.value?.orderId ?: return
        viewModelScope.launch {
            invitationRepository.getInvitation(orderId)
                .onSuccess { shareCode.emit(it.externalId) }
                .onFailure { errors.emit(it) }
        }
    }

    /** How the shown order is collected, for the analytics: by a friend through an invitation, or by the buyer. */
    fun collectionType(): String = if (currentOrder.value?.invitationId != null) "DELEGATED" else "SELF"

    /**
     * The screen's preferences store (the order screen's flag), reached as `checkout` and `ioContext` in the code:
     * the graph's constructor can't open it (it has no context), so the screen hands it over ([OrderViewPreferences]).
     */
    lateinit var preferencesStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>

    companion object {
        /** The order screen's stored flag: set once the screen has shown an order. */
        val FLAG_KEY = androidx.datastore.preferences.core.booleanPreferencesKey("order_view_flag")
    }
}
