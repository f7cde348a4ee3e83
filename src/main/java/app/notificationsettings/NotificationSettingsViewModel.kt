package app.notificationsettings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.database.LocationManager

class NotificationSettingsViewModel(
    private val locationManager: LocationManager,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val notificationManagerCompat: NotificationManagerCompat,
) : ViewModel()
