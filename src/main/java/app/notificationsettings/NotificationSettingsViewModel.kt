package app.notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.database.LocationManager
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse

class NotificationSettingsViewModel(
    private val locationManager: LocationManager,
    val userRepository: UserRepository,
    val analyticsLogger: AnalyticsLogger,
    private val notificationManager: NotificationManagerCompat,
) : ViewModel() {
    /** Whether the last save asked for push notifications; the screen returns it as its result. */
    var pushOptIn = false
    var newsletterEnabled = false

    /** Set when the newsletter toggle changed and its opt-in answer is not tracked yet. */
    var emailOptinPending = false

    /** Whether the screen closes after a successful save. */
    var closeAfterSave = false
    var settings: PushNotificationSettingsRequestResponse? = null

    /** Tracking names of the weekdays chosen for the daily reminder. */
    val selectedDayNames = mutableListOf<String>()

    /** The context is the caller's; the answer comes from the app's notification manager. */
    fun areNotificationsEnabled(context: Context): Boolean = notificationManager.areNotificationsEnabled()
}
