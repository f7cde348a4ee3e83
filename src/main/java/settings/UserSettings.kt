package settings

import android.content.SharedPreferences
import app.database.PreferenceFiles

/** The signed-in user's settings: per-user flags, and the current user's id (read from the settings once). */
object UserSettings {
    /** Where per-user flags are kept (keys start with the user's id). */
    val usersettings: SharedPreferences
        get() = PreferenceFiles.appsettings

    /** The app's settings, which hold the current user's id ("currentUserId"). */
    val settings: SharedPreferences
        get() = PreferenceFiles.settings

    var currentUserId: String? = null
}
