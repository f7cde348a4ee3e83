package databinding

/** The notification settings screen's binding (layout/notification_settings.xml), under the name the view handlers use. */
typealias ActivityNotificationSettingsBinding = NotificationSettingsBinding
