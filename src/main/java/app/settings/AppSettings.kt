package app.settings

import app.database.PreferenceFiles

/** The app's own settings, kept in the "appsettings" preferences. */
object AppSettings {
    /** Set once the user has dismissed the flash sale tooltip. */
    var isFlashSalesTooltipShown: Boolean
        get() = PreferenceFiles.appsettings.getBoolean("flashSalesTooltipShown", false)
        set(value) = PreferenceFiles.appsettings.edit().putBoolean("flashSalesTooltipShown", value).apply()

    /** The "appsettings" preferences themselves, for flags read and written by key. */
    val settings: android.content.SharedPreferences
        get() = PreferenceFiles.appsettings
}
