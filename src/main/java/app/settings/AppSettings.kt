package app.settings

import app.database.AppSettings2

/** The app's own settings, kept in the "appsettings" preferences. */
object AppSettings {
    /** Set once the user has dismissed the flash sale tooltip. */
    var isFlashSalesTooltipShown: Boolean
        get() = AppSettings2.appsettings.getBoolean("flashSalesTooltipShown", false)
        set(value) = AppSettings2.appsettings.edit().putBoolean("flashSalesTooltipShown", value).apply()

    /** The "appsettings" preferences themselves, for flags read and written by key. */
    val settings: android.content.SharedPreferences
        get() = AppSettings2.appsettings
}
