package prefs

import app.database.AppSettings2

/** The user's choices kept in the app settings file. */
object UserPrefs {
    @JvmStatic
    fun setReferralCardHidden(hidden: Boolean) {
        AppSettings2.settings.edit().putBoolean("referralCardHidden", hidden).apply()
    }
}
