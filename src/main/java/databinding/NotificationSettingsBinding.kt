/*
 * Binds the notification settings screen: a nested toolbar binding, plus toggles for
 * notifications, email and three push categories alongside a llPushNotificationsToggles container.
 * It also covers a daily reminder block with title, subtitle, seven weekday selectors and a days
 * text, and a save button. inflate creates the screen and calls bind. bind binds the toolbar
 * through NotificationSettingsToolbarBinding and then resolves every remaining view by id beneath
 * the LinearLayout root. The saveButton property reads btnSave, so both names reach the same
 * Button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView

/** View binding of layout/notification_settings.xml, written by hand in the generated form. */
class NotificationSettingsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: NotificationSettingsToolbarBinding,
    @JvmField val notificationToggle: NotificationToggleView,
    @JvmField val emailToggle: NotificationToggleView,
    @JvmField val llPushNotificationsToggles: LinearLayout,
    @JvmField val announcementsToggle: NotificationToggleView,
    @JvmField val transactionalToggle: NotificationToggleView,
    @JvmField val supplyAlertsToggle: NotificationToggleView,
    @JvmField val tvReminderTitle: TextView,
    @JvmField val tvReminderSubtitle: TextView,
    @JvmField val llWeekDays: LinearLayout,
    @JvmField val mondaySelector: DailyReminderSelectorView,
    @JvmField val tuesdaySelector: DailyReminderSelectorView,
    @JvmField val wednesdaySelector: DailyReminderSelectorView,
    @JvmField val thursdaySelector: DailyReminderSelectorView,
    @JvmField val fridaySelector: DailyReminderSelectorView,
    @JvmField val saturdaySelector: DailyReminderSelectorView,
    @JvmField val sundaySelector: DailyReminderSelectorView,
    @JvmField val tvReminderDays: TextView,
    @JvmField val btnSave: Button,
) {
    /**
     * root is the outer LinearLayout, which also holds the toolbar's views, since the toolbar is
     * found beneath it.
     */
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NotificationSettingsBinding {
            val root = inflater.inflate(R.layout.notification_settings, parent, false)
            // When parent is null the flag has no effect and the screen stays detached; the caller
            // must then attach root itself.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The toolbar field is a binding, not a view: its id must resolve to a LinearLayout with
         * btnBack and tvTitle underneath, or its nested bind throws. Arguments are evaluated left
         * to right, so the weekday selectors are resolved Monday first. A missing sundaySelector
         * id still fails the whole call after all the earlier lookups have run.
         */
        @JvmStatic
        fun bind(rootView: View): NotificationSettingsBinding =
            NotificationSettingsBinding(
                rootView as LinearLayout,
                NotificationSettingsToolbarBinding.bind(ViewCompat.requireViewById(rootView, R.id.toolbar)),
                ViewCompat.requireViewById(rootView, R.id.notificationToggle),
                ViewCompat.requireViewById(rootView, R.id.emailToggle),
                ViewCompat.requireViewById(rootView, R.id.llPushNotificationsToggles),
                ViewCompat.requireViewById(rootView, R.id.announcementsToggle),
                ViewCompat.requireViewById(rootView, R.id.transactionalToggle),
                ViewCompat.requireViewById(rootView, R.id.supplyAlertsToggle),
                ViewCompat.requireViewById(rootView, R.id.tvReminderTitle),
                ViewCompat.requireViewById(rootView, R.id.tvReminderSubtitle),
                ViewCompat.requireViewById(rootView, R.id.llWeekDays),
                ViewCompat.requireViewById(rootView, R.id.mondaySelector),
                ViewCompat.requireViewById(rootView, R.id.tuesdaySelector),
                ViewCompat.requireViewById(rootView, R.id.wednesdaySelector),
                ViewCompat.requireViewById(rootView, R.id.thursdaySelector),
                ViewCompat.requireViewById(rootView, R.id.fridaySelector),
                ViewCompat.requireViewById(rootView, R.id.saturdaySelector),
                ViewCompat.requireViewById(rootView, R.id.sundaySelector),
                ViewCompat.requireViewById(rootView, R.id.tvReminderDays),
                ViewCompat.requireViewById(rootView, R.id.btnSave),
            )
    }

    /** The save button, under the name the view handlers read. */
    val saveButton: android.widget.Button get() = btnSave
}
