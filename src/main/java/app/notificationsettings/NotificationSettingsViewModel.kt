package app.notificationsettings

import analytics.AnalyticsParam
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.database.LocationManager
import app.ui.items.ExperimentManager
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import kotlinx.coroutines.launch

/**
 * The notification settings screen's view model. [settings] is a working copy that the switches
 * edit; it is saved against the last stored copy, together with the newsletter choice.
 */
class NotificationSettingsViewModel(
    private val locationManager: LocationManager,
    val userRepository: UserRepository,
    val analyticsLogger: AnalyticsLogger,
    private val notificationManager: NotificationManagerCompat,
    /** The screen's saved state, seeded with its intent's extras. */
    val savedState: SavedStateHandle,
    val experimentManager: ExperimentManager,
    private val context: Context,
) : ViewModel() {
    /** Whether the last save asked for push notifications; the screen returns it as its result. */
    var pushOptIn = false
    /**
     * This is the newsletter choice to save. persistSettings sends it only when it differs from
     * the user's current choice.
     */
    var newsletterEnabled = false

    /** Set when the newsletter toggle changed and its opt-in answer is not tracked yet. */
    var emailOptinPending = false

    /** Whether the screen closes after a successful save. */
    var closeAfterSave = false
    /**
     * While this is null, setNotificationSetting changes nothing and persistSettings sends no push
     * settings, yet counts them as saved.
     */
    var settings: PushNotificationSettingsRequestResponse? = null

    /** Tracking names of the weekdays chosen for the daily reminder. */
    val selectedDayNames = mutableListOf<String>()

    /** The context is the caller's; the answer comes from the app's notification manager. */
    fun areNotificationsEnabled(context: Context): Boolean = notificationManager.areNotificationsEnabled()

    /** The settings as last fetched or saved; [settings] is the screen's working copy of them. */
    private var storedSettings: PushNotificationSettingsRequestResponse? = null

    /**
     * The notification types changed since the last save, each as its tracking name and whether it
     * was turned on (the latest change of a type only); the screen logs and clears them on save.
     */
    val selectedDays = mutableListOf<Pair<String, Boolean>>()

    /** Emits the newsletter choice once a save has stored it. */
    val emailLiveData = MutableLiveData<Boolean>()

    /** Emits the push notification settings each time they are fetched or saved. */
    val pushLiveData = MutableLiveData<PushNotificationSettingsRequestResponse>()

    /** Emits once a save has finished without failure. */
    val optInLiveData = MutableLiveData<Boolean>()

    /**
     * A copy of the stored settings, to compare the working copy against; before the first fetch, blank
     * settings (so an opt-out link can set its days at once; [persistSettings] keeps the server's other values).
     */
    fun snapshotSettings(): PushNotificationSettingsRequestResponse? =
        (storedSettings ?: PushNotificationSettingsRequestResponse(dailyReminder = PushNotificationSettingsRequestResponse.DailyReminder()))
            .let { it.copy(dailyReminder = it.dailyReminder?.copy()) }

    /** Sets one notification type in the working copy and records the change for tracking. */
    fun setNotificationSetting(type: AnalyticsParam, enabled: Boolean) {
        // With no working copy yet, the change is still tracked below but not applied.
        when (type) {
            AnalyticsParam.NOTIFICATION_TYPE_ANNOUNCEMENTS -> settings?.announcements = enabled
            AnalyticsParam.NOTIFICATION_TYPE_TRANSACTIONAL -> settings?.transactional = enabled
            AnalyticsParam.NOTIFICATION_TYPE_SUPPLY_ALERTS -> settings?.supplyAlerts = enabled
            // The daily reminder's days are set on the working copy by the screen itself.
            else -> {}
        }
        // Removing before adding keeps one entry per type: on, off, on leaves a single (name,
        // true).
        selectedDays.removeAll { it.first == type.name }
        selectedDays.add(type.name to enabled)
    }

    /** The parameters of the link that opened the screen, if a link did. */
    fun deepLinkParams(): Map<String, String>? = savedState.get<Map<String, String>>("deeplinkParametersMap")

    /** Opens the system's notification settings page of this app. */
    fun emitOpenSystemSettings() {
        // NEW_TASK lets startActivity work when [context] is not an activity.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Loads the stored push notification settings from the server. */
    fun fetchSettings() {
        // A failed fetch leaves the stored settings and the emitted value as they were.
        viewModelScope.launch {
            userRepository.getPushNotificationSettings().onSuccess {
                storedSettings = it
                pushLiveData.value = it
            }
        }
    }

    /** Saves the working copy of the settings and, when it changed, the newsletter choice. */
    fun persistSettings() {
        viewModelScope.launch {
            val pushSaved = settings?.let { working ->
                // Saved before any fetch (an opt-out link): what the working copy leaves unset keeps the server's value.
                val stored = storedSettings ?: userRepository.getPushNotificationSettings().getOrNull()
                // Only a successful save replaces the stored copy, so after a failure the next
                // snapshot still matches the server's last answer.
                userRepository.updatePushNotificationSettings(working.orElse(stored)).onSuccess {
                    storedSettings = it
                    pushLiveData.value = it
                }.isSuccess
            } ?: true
            val user = userRepository.getUser()
            // The newsletter is still saved when the push save failed; the two outcomes are kept
            // apart.
            val emailSaved = if (user.wantsNewsletter() != newsletterEnabled) {
                userRepository.updateUser(user.copy(newsletterOptIn = newsletterEnabled)).onSuccess {
                    emailLiveData.value = it.wantsNewsletter()
                }.isSuccess
            } else {
                true
            }
            // This emits only when both parts saved; if either failed, nothing is emitted.
            if (pushSaved && emailSaved) optInLiveData.value = true
        }
    }

    /** These settings with each unset value (type or day) taken from [stored]. */
    private fun PushNotificationSettingsRequestResponse.orElse(stored: PushNotificationSettingsRequestResponse?) = copy(
        transactional = transactional ?: stored?.transactional,
        supplyAlerts = supplyAlerts ?: stored?.supplyAlerts,
        announcements = announcements ?: stored?.announcements,
        dailyReminder = dailyReminder ?: stored?.dailyReminder,
    )

    /** The e-mail (newsletter) switch's choice; one value with [newsletterEnabled]. */
    var emailEnabled: Boolean
        get() = newsletterEnabled
        set(value) {
            newsletterEnabled = value
        }

    /** Set once the user changed a setting on the screen. */
    var hasChanges = false
}
