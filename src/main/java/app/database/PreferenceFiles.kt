package app.database

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's two preference files and keeps them where static code reads them: building one
 * (the graph does, once) makes [appsettings] and [settings] usable.
 */
class PreferenceFiles(context: Context) {
    /**
     * The companion fields are set from an instance's init. Reading them before any
     * PreferenceFiles exists throws UninitializedPropertyAccessException.
     */
    init {
        // MODE_PRIVATE means only this app can read the files.
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    companion object {
        @JvmStatic
        lateinit var appsettings: SharedPreferences

        @JvmStatic
        lateinit var settings: SharedPreferences
    }
}
