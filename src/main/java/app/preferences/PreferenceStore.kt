/*
 * Opens the app-private "preferences" file once, at construction, and exposes it.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences. */
class PreferenceStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
}
