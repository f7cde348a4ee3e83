package app.notificationsettings

/** The activity component as NotificationSettingsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface NotificationSettingsActivityInjector
