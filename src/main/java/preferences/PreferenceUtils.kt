package preferences

import android.content.SharedPreferences

/** Per-user "seen" flags: each is kept in [SharedPreferences] under the user's key followed by the flag's suffix. */
object PreferenceUtils {
    /** Whether the flag [suffix] of [userKey] is set; [default] when it was never stored. */
    @JvmStatic
    fun hasSeen(userKey: String, suffix: String, prefs: SharedPreferences, default: Boolean): Boolean =
        prefs.getBoolean(userKey + suffix, default)

    /**
     * The key is the user's key with the suffix appended, e.g. "u1" and "_seen" give "u1_seen".
     */
    @JvmStatic
    fun setSeen(userKey: String, suffix: String, prefs: SharedPreferences, seen: Boolean) {
        // apply writes to disk in the background; the new value is readable at once.
        prefs.edit().putBoolean(userKey + suffix, seen).apply()
    }
}
