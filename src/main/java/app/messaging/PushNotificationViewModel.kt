/*
 * A view model that only takes eleven dependencies in its constructor and keeps each in a private
 * field; it declares no properties or methods of its own.
 */
package app.messaging

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.core.OrderDao
import app.data.ConfigManager
import app.data.InvitationRepository
import app.data.UserRepository
import app.database.LocationManager
import app.geofence.GeofenceManager
import app.orders.OrderRepository
import app.ui.items.ExperimentManager

/**
 * The parameter checkoutViewModel2 is typed as an AuthRepository, not as a view model; each
 * dependency comes from whoever constructs this class.
 */
class PushNotificationViewModel(
    private val configManager: ConfigManager,
    private val userRepository: UserRepository,
    private val invitationRepository: InvitationRepository,
    private val locationManager: LocationManager,
    private val orderRepository: OrderRepository,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val experimentManager: ExperimentManager,
    private val analyticsLogger: AnalyticsLogger,
    private val orderDao: OrderDao,
    private val checkoutViewModel2: AuthRepository,
    private val geofenceManager: GeofenceManager,
) : ViewModel()
