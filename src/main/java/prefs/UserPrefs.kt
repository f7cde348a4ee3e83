package prefs

import app.database.AppSettings2

/** The user's choices kept in the app settings file. */
object UserPrefs {
    @JvmStatic
    fun setReferralCardHidden(hidden: Boolean) {
        AppSettings2.settings.edit().putBoolean("referralCardHidden", hidden).apply()
    }

    /** Whether the user closed the referral card, which then stays hidden. */
    @JvmStatic
    fun isReferralCardHidden(): Boolean = AppSettings2.settings.getBoolean("referralCardHidden", false)
}
