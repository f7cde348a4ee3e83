/*
 * Shows and edits a user's notification preferences: the system push permission, the email
 * newsletter opt-in, per-type push toggles and daily reminder weekdays. The activity writes
 * choices into the shared view model (settings, newsletterEnabled, selectedDays, selectedDayNames,
 * pushOptIn) and reads state back from it, while live data observers redraw the toggles and
 * recompute the save button. Changes are detected by comparing a fresh snapshotSettings() with the
 * edited settings, and the stored newsletter flag with newsletterEnabled; that comparison enables
 * the save button and decides whether push analytics are logged. Saving checks the network, logs
 * opt-in and opt-out events, then calls persistSettings, and an opt-out deep link runs this save
 * straight from onCreate. Leaving returns RESULT_OK only when pushOptIn has been set.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.children
import androidx.core.view.descendants
import app.activities.BaseActivity
import app.database.AppServices
import databinding.NotificationSettingsBinding
import dialogs.GenericDialog
import app.ui.items.ExperimentKey
import app.database.PreferenceFiles as AppSettings
import extensions.applyStatusBarColor
import utils.isConnectedToNetwork
import app.notificationsettings.NotificationSettingsViewModel
import java.util.Calendar

class NotificationSettingsActivity : BaseActivity(3) {

    lateinit var appServices: AppServices

    /**
     * Assigned at the start of onCreate; every view access goes through it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NotificationSettingsBinding

    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity is started; its callback ignores the granted flag and only re-reads the permission
     * state through updateEnabledState.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Scoped to this activity by viewModels(), so state held there survives a configuration change
     * while the activity is recreated.
     */
    val viewModel: NotificationSettingsViewModel by viewModels()

    private var needsRefresh = true

    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    /**
     * Used by the system back gesture and by the toolbar back button set in initBaseViews; it is
     * enabled from creation and removed in onDestroy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This is RESULT_OK only after saveSettings(true) has set pushOptIn; an opt-out deep
            // link saves with false, so leaving after it returns RESULT_CANCELED.
            setResult(if (viewModel.pushOptIn) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Called when a week day selector changes: refreshes the selected days, records the change
     * and updates the save button and the days summary.
     */
    private fun onDailyReminderToggled(enabled: Boolean) {
        collectSelectedDays()
        // The analytics key is the generic daily reminder one; the selector callback has already
        // written which weekday changed into settings before this runs.
        viewModel.setNotificationSetting(AnalyticsParam.DAILY_REMINDER, enabled)
        updateSaveButtonState()
        updateWeekDaysSummary()
    }

    /**
     * Enables the save button when the newsletter choice or the notification settings differ
     * from the stored ones.
     */
    private fun updateSaveButtonState() {
        // Both halves must match for the button to stay off: toggling email on and back off makes
        // newsletterEnabled equal the stored flag again, and if settings also equal a fresh
        // snapshot, the button is disabled.
        val hasChanges = viewModel.userRepository.getUser().wantsNewsletter() != viewModel.newsletterEnabled ||
            viewModel.snapshotSettings() != viewModel.settings

        binding.btnSave.isEnabled = hasChanges
    }

    /**
     * Requests the notification permission on Android 13+ when it has not been permanently
     * denied and is not granted yet. Otherwise shows a dialog that points the user to the
     * system settings.
     */
    private fun requestNotificationPermission() {
        needsRefresh = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing preference reads as false, so on Android 13 and later a first request
            // reaches the system prompt whenever notifications are off.
            val permanentlyDenied = AppSettings.appsettings.getBoolean(
                "notificationPermissionPermanentlyDenied",
                false
            )
            if (permanentlyDenied == false && viewModel.areNotificationsEnabled(applicationContext) == false) {
                // The result comes back to the launcher callback registered in onCreate, which
                // redraws the toggles from the new state.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }

        // This is reached below Android 13, when the permission was marked permanently denied, or
        // when notifications are already enabled; in those cases the state can only be changed in
        // system settings.
        val dialog = GenericDialog(this)
        dialog.title = null
        dialog.setMessage(2132018547)
        dialog.setPositiveButton(2132018549)
        dialog.setPositiveBtnAction {
            viewModel.emitOpenSystemSettings()
        }
        dialog.setNegativeButton(2132018548)
        dialog.setNegativeBtnAction {}
        // Closing the dialog also closes this screen with RESULT_CANCELED.
        dialog.setDismissListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        dialog.show()
    }

    /**
     * Saves the settings selected by the user and logs the opt-in analytics.
     *
     * @param sendPush Stored in the view model as [NotificationSettingsViewModel.pushOptIn].
     */
    private fun saveSettings(sendPush: Boolean) {
        // With no network the method returns before logging, clearing selectedDays or persisting,
        // so the edits stay pending and the save button keeps its state.
        val hasNetworkConnection = this.applicationContext.isConnectedToNetwork()
        if (hasNetworkConnection == false) {
            // If there is no connection available, provide feedback to user and break.
            Toast.makeText(this, 2132017910, Toast.LENGTH_SHORT).show()
            return
        }
        val selectedDays = viewModel.selectedDays
        // Push analytics are logged only when the edited settings differ from a fresh snapshot and
        // system notifications are on; a newsletter-only change skips both push events.
        if (viewModel.snapshotSettings() != viewModel.settings &&
            viewModel.areNotificationsEnabled(applicationContext)
        ) {
            if (selectedDays.any { it.second }) {
                // Refreshes selectedDayNames from the selectors, so DAY_COUNT below counts the
                // days that are active right now.
                collectSelectedDays()
                val types = ArrayList<String>()
                val notificationsEnabled = viewModel.areNotificationsEnabled(applicationContext)
                val wantsPushNotifications = viewModel.userRepository.getUser().wantsPushNotifications()
                if (notificationsEnabled) {
                    // Example: notifications are enabled but the stored user does not want push,
                    // so types is "General" followed by each day name whose pair flag is true; if
                    // both are true, only the day names are sent.
                    if (notificationsEnabled != wantsPushNotifications) {
                        types.add("General")
                    }
                    types.addAll(selectedDays.filter { it.second }.map { it.first })
                }
                viewModel.analyticsLogger.log(
                    AnalyticsEvent.CORE_PUSH_OPTIN,
                    mapOf(
                        AnalyticsParam.ANSWER to "Opt_In",
                        AnalyticsParam.PLACEMENT to "Settings",
                        AnalyticsParam.TYPE to types,
                        AnalyticsParam.DAY_COUNT to viewModel.selectedDayNames.size
                    )
                )
            }
            // Days with second == false are logged as opt-out with a day count of 0. Because the
            // outer check already requires notifications to be enabled, the "General" branch here
            // cannot run.
            if (selectedDays.any { !it.second }) {
                val types = ArrayList<String>()
                val notificationsEnabled = viewModel.areNotificationsEnabled(applicationContext)
                val wantsPushNotifications = viewModel.userRepository.getUser().wantsPushNotifications()
                if (!notificationsEnabled) {
                    if (notificationsEnabled != wantsPushNotifications) {
                        types.add("General")
                    }
                } else {
                    types.addAll(selectedDays.filter { !it.second }.map { it.first })
                }
                viewModel.analyticsLogger.log(
                    AnalyticsEvent.CORE_PUSH_OPTIN,
                    mapOf(
                        AnalyticsParam.ANSWER to "Opt_Out",
                        AnalyticsParam.PLACEMENT to "Settings",
                        AnalyticsParam.TYPE to types,
                        AnalyticsParam.DAY_COUNT to 0
                    )
                )
            }
        }
        // Cleared on every path past the network check, so the next save starts with no day
        // changes to report.
        selectedDays.clear()
        // Set by the email toggle listener and reset here, so each email change is logged once,
        // with the newsletter state at save time.
        if (viewModel.emailOptinPending) {
            viewModel.emailOptinPending = false
            viewModel.analyticsLogger.log(
                AnalyticsEvent.CORE_EMAIL_OPTIN,
                mapOf(
                    AnalyticsParam.ANSWER to if (viewModel.newsletterEnabled) "Opt_In" else "Opt_Out",
                    AnalyticsParam.PLACEMENT to "Settings"
                )
            )
        }
        // Written before persistSettings, so the optInLiveData observer, which finishes the screen
        // when this is true, sees the new value if it fires.
        viewModel.pushOptIn = sendPush
        viewModel.persistSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout using ViewBinding
        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.applyStatusBarColor(this, 2131100518, true)

        // Added without a lifecycle owner, which is why onDestroy removes it explicitly.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Initialize live data
        viewModel.newsletterEnabled = viewModel.userRepository.getUser().wantsNewsletter()
        // settings starts equal to a snapshot; selector and toggle edits then change it, and
        // comparing it against a new snapshotSettings() call is how the code detects unsaved
        // changes.
        viewModel.settings = viewModel.snapshotSettings()
        viewModel.emailLiveData.observe(this) {
            updateSaveButtonState()
        }

        viewModel.pushLiveData.observe(this) {
            // New push data replaces the edited settings with a snapshot, so unsaved edits held in
            // settings are replaced, and the selectors and toggles are redrawn from it.
            viewModel.settings = viewModel.snapshotSettings()
            bindDailyReminderSettings()
            updateSaveButtonState()
        }

        viewModel.optInLiveData.observe(this) {
            // Finishes only for a positive opt-in; a save with sendPush false leaves the screen
            // open.
            if (viewModel.pushOptIn) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Initialize views
        binding.notificationToggle.visibility = View.VISIBLE
        // The per-type toggles are shown whenever the experiment returns any variant, whichever it
        // is; null hides them.
        binding.llPushNotificationsToggles.visibility =
            if (viewModel.experimentManager.getVariant(ExperimentKey.APP_TRK_CE_PUSHNOTIFICATIONSETTINGS) != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Each selector callback writes its day into settings first, then calls
        // onDailyReminderToggled, which reads the selectors back; if settings or dailyReminder is
        // null the write is skipped but the rest still runs.
        binding.mondaySelector.setup(viewModel.settings?.dailyReminder?.monday) { enabled ->
            viewModel.settings?.dailyReminder?.monday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.tuesdaySelector.setup(viewModel.settings?.dailyReminder?.tuesday) { enabled ->
            viewModel.settings?.dailyReminder?.tuesday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.wednesdaySelector.setup(viewModel.settings?.dailyReminder?.wednesday) { enabled ->
            viewModel.settings?.dailyReminder?.wednesday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.thursdaySelector.setup(viewModel.settings?.dailyReminder?.thursday) { enabled ->
            viewModel.settings?.dailyReminder?.thursday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.fridaySelector.setup(viewModel.settings?.dailyReminder?.friday) { enabled ->
            viewModel.settings?.dailyReminder?.friday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.saturdaySelector.setup(viewModel.settings?.dailyReminder?.saturday) { enabled ->
            viewModel.settings?.dailyReminder?.saturday = enabled
            onDailyReminderToggled(enabled)
        }
        binding.sundaySelector.setup(viewModel.settings?.dailyReminder?.sunday) { enabled ->
            viewModel.settings?.dailyReminder?.sunday = enabled
            onDailyReminderToggled(enabled)
        }

        // Weeks starting on Sunday show the Sunday selector first
        if (Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY) {
            binding.llWeekDays.run {
                val sunday = children.last()
                removeView(sunday)
                addView(sunday, 0)
            }
        }
        // Draws the values before fetchSettings runs, so the screen shows the current settings or
        // the defaults until the push observer redraws it.
        bindDailyReminderSettings()

        initBaseViews()

        // Request permission to send push notifications to user
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->
            updateEnabledState()
        }

        // An opt-out link applies the day values it carries and saves right away
        val deepLinkParams = viewModel.deepLinkParams()
        // toBooleanStrictOrNull accepts only an exact "true" or "false", so a missing key or
        // "TRUE" falls through to a normal fetch.
        if (deepLinkParams?.get("optOut")?.toBooleanStrictOrNull() == true) {
            // When the system state already matches the user's stored push preference, system
            // settings are opened after 500 ms on the main thread.
            if (viewModel.areNotificationsEnabled(applicationContext) ==
                viewModel.userRepository.getUser().wantsPushNotifications()
            ) {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.emitOpenSystemSettings()
                }, 500L)
            }
            // For each day the link's value wins, otherwise the current value stays, and false is
            // used if neither exists; for example, reminderMonday=false turns Monday off while a
            // missing reminderTuesday keeps Tuesday as it was.
            viewModel.settings?.dailyReminder?.let {
                it.monday = viewModel.deepLinkParams()?.get("reminderMonday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.monday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.tuesday = viewModel.deepLinkParams()?.get("reminderTuesday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.tuesday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.wednesday = viewModel.deepLinkParams()?.get("reminderWednesday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.wednesday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.thursday = viewModel.deepLinkParams()?.get("reminderThursday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.thursday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.friday = viewModel.deepLinkParams()?.get("reminderFriday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.friday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.saturday = viewModel.deepLinkParams()?.get("reminderSaturday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.saturday ?: false
            }
            viewModel.settings?.dailyReminder?.let {
                it.sunday = viewModel.deepLinkParams()?.get("reminderSunday")?.toBooleanStrictOrNull()
                    ?: viewModel.settings?.dailyReminder?.sunday ?: false
            }

            // Enabled by hand because no toggle changed; saving with false persists without a
            // positive opt-in, so the optInLiveData observer does not close the screen.
            binding.btnSave.isEnabled = true
            saveSettings(sendPush = false)
        } else {
            // The normal entry loads the settings, and the results arrive through the live data
            // observers registered above.
            viewModel.fetchSettings()
        }

        // Read from the view model's saved state; when it is set, the app notification settings
        // page is launched over this screen.
        val openSystemSettings = viewModel.savedState.get<Boolean>("openSystemSettings")
        if (openSystemSettings == true) {
            val notificationIntent = Intent()
            when {
                // Up to Android 7.1 the settings page reads the package and uid from these legacy
                // extras; later versions read the package extra only.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 -> {
                    notificationIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    notificationIntent.putExtra("app_package", packageName)
                    notificationIntent.putExtra("app_uid", applicationInfo.uid)
                }
                else -> { // other, later API
                    notificationIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    notificationIntent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        packageName
                    )
                }
            }
            startActivity(notificationIntent)
        }
    }

    override fun onDestroy() {
        // Detaches the callback that was added in onCreate without an owner.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Update all toggle states based on saved user preferences
        refreshToggleStates()

        // Replaces the click listener set by initBaseViews with one that gives the same result.
        binding.toolbar.btnBack.setOnClickListener {
            setResult(if (viewModel.pushOptIn) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }

        // Set up email marketing toggle listener
        binding.emailToggle.setListener { enabled ->
            viewModel.newsletterEnabled = enabled
            // Marks the change for saveSettings, which logs the email opt-in event once and clears
            // the flag.
            viewModel.emailOptinPending = true
            updateSaveButtonState()
        }

        // Set up push notification toggle listener
        binding.notificationToggle.setListener {
            // The toggle's value is ignored; it only starts the permission flow, and
            // updateEnabledState later sets the toggle from the real system state.
            requestNotificationPermission()
        }

        // Set up announcements toggle listener
        binding.announcementsToggle.setListener { enabled ->
            viewModel.setNotificationSetting(AnalyticsParam.NOTIFICATION_TYPE_ANNOUNCEMENTS, enabled)
            updateSaveButtonState()
        }

        // Set up transactional toggle listener
        binding.transactionalToggle.setListener { enabled ->
            viewModel.setNotificationSetting(AnalyticsParam.NOTIFICATION_TYPE_TRANSACTIONAL, enabled)
            updateSaveButtonState()
        }

        // Set up supply alerts toggle listener
        binding.supplyAlertsToggle.setListener { enabled ->
            viewModel.setNotificationSetting(AnalyticsParam.NOTIFICATION_TYPE_SUPPLY_ALERTS, enabled)
            updateSaveButtonState()
        }

        binding.btnSave.setOnClickListener {
            // true marks a positive push opt-in, which lets the optInLiveData observer close the
            // screen with RESULT_OK.
            saveSettings(true)
        }
    }

    private fun refreshToggleStates() {
        // Any exception while redrawing is swallowed, so a failure here leaves the toggles as they
        // were instead of ending the activity.
        try {
            binding.toolbar.tvTitle.setText(2132018555)
            updateEnabledState()
            binding.emailToggle.setToggle(viewModel.newsletterEnabled)
        } catch (e: Exception) {
        }
    }

    /**
     * Bind daily reminder settings to UI elements
     */
    private fun bindDailyReminderSettings() {
        // A null settings or dailyReminder shows every day as off.
        binding.mondaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.monday ?: false
        )
        binding.tuesdaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.tuesday ?: false
        )
        binding.wednesdaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.wednesday ?: false
        )
        binding.thursdaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.thursday ?: false
        )
        binding.fridaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.friday ?: false
        )
        binding.saturdaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.saturday ?: false
        )
        binding.sundaySelector.updateSelection(
            viewModel.settings?.dailyReminder?.sunday ?: false
        )
        updateWeekDaysSummary()

        // Transactional
        binding.transactionalToggle.setToggle(
            viewModel.settings?.transactional ?: true
        )

        // SupplyAlerts
        binding.supplyAlertsToggle.setToggle(
            viewModel.settings?.supplyAlerts ?: true
        )

        // Announcements
        binding.announcementsToggle.setToggle(
            viewModel.settings?.announcements ?: true
        )
    }


    /**
     * Updates the summary text displaying currently selected reminder days
     */
    private fun updateWeekDaysSummary() {
        // Get a list of the selected days
        val activeDays = binding.llWeekDays.descendants
            .filterIsInstance<DailyReminderSelectorView>()
            .filter { it.isActive }
            .map { it.getDayName() }
            .toList()

        // Managing the label under the week toggles
        if (activeDays.isNotEmpty()) {
            // Seven active selectors use the single every-day string; two active selectors give
            // their two day names joined by a comma and a space.
            if (activeDays.size == 7) {
                // Use the "every day" string if all seven are active
                binding.tvReminderDays.text = getString(2132018523)
                binding.tvReminderDays.contentDescription =
                    getString(2132018558) + " " + getString(2132018559)
            } else {
                // Otherwise, list joined by ", "
                binding.tvReminderDays.text = activeDays.joinToString(", ")
                binding.tvReminderDays.contentDescription =
                    "${getString(2132018558)} ${binding.tvReminderDays.text}"
            }

            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when notifications turn off or the days are cleared.
            binding.tvReminderDays.visibility = if (
                viewModel.areNotificationsEnabled(applicationContext)
            ) View.VISIBLE else View.INVISIBLE
        } else {
            // If none selected, hide the summary
            binding.tvReminderDays.visibility = View.INVISIBLE
        }
    }

    /**
     * Updates the enabled state of all notification-related UI elements based on the current
     * system notification permission status.
     */
    private fun updateEnabledState() {
        binding.notificationToggle.setToggle(
            viewModel.areNotificationsEnabled(applicationContext)
        )

        // All type toggles, selectors and reminder texts follow this one permission value, so they
        // are enabled or disabled together.
        val areNotificationsEnabled = viewModel.areNotificationsEnabled(applicationContext)
        binding.transactionalToggle.setIsEnabled(areNotificationsEnabled)
        binding.supplyAlertsToggle.setIsEnabled(areNotificationsEnabled)
        binding.announcementsToggle.setIsEnabled(areNotificationsEnabled)

        binding.mondaySelector.setIsEnabled(areNotificationsEnabled)
        binding.tuesdaySelector.setIsEnabled(areNotificationsEnabled)
        binding.wednesdaySelector.setIsEnabled(areNotificationsEnabled)
        binding.thursdaySelector.setIsEnabled(areNotificationsEnabled)
        binding.fridaySelector.setIsEnabled(areNotificationsEnabled)
        binding.saturdaySelector.setIsEnabled(areNotificationsEnabled)
        binding.sundaySelector.setIsEnabled(areNotificationsEnabled)

        // Disabled reminder texts are hidden from accessibility services, so screen readers skip
        // settings that cannot be changed.
        binding.tvReminderTitle.importantForAccessibility =
            if (areNotificationsEnabled) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        binding.tvReminderSubtitle.importantForAccessibility =
            if (areNotificationsEnabled) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        binding.tvReminderDays.importantForAccessibility =
            if (areNotificationsEnabled) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
    }

    /**
     * Populates the view model's selected day names from the current selector states.
     */
    private fun collectSelectedDays() {
        // Cleared first, so repeated calls replace the list instead of appending duplicates.
        viewModel.selectedDayNames.clear()

        // map is used for its side effect; toList forces the lazy sequence from descendants, and
        // without it nothing would be added.
        binding.llWeekDays.descendants
            .filterIsInstance<DailyReminderSelectorView>()
            .filter { it.isActive }
            .map {
                viewModel.selectedDayNames.add(it.getTrackingName())
            }
            .toList()
    }

    /** Sets up the toolbar: the screen's title, and back returns the same result as the system back. */
    private fun initBaseViews() {
        binding.toolbar.tvTitle.setText(2132018555)
        // Delegates to the back callback so the toolbar and the system back give the same result;
        // onResume later replaces this listener with an equivalent one.
        binding.toolbar.btnBack.setOnClickListener { backPressedCallback.handleOnBackPressed() }
    }

    /** Enables the save button when something differs from the stored settings. */
    fun updateSaveButton() = updateSaveButtonState()

    /** Tells the user the settings were saved. */
    fun showSavedConfirmation() {
        // Only shows a short toast; it changes neither the save button nor the settings.
        android.widget.Toast.makeText(this, com.app.tgtg.R.string.s18_settings_saved, android.widget.Toast.LENGTH_SHORT).show()
    }
}
