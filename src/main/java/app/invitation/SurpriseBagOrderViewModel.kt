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

class SurpriseBagOrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val invitationRepository: InvitationRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val experimentManager: ExperimentManager,
    private val storeFilterState: StoreFilterState,
    private val orderDatabase: OrderDatabase,
    private val orderService: OrderService,
    private val geofenceManager: GeofenceManager,
) : ViewModel()
