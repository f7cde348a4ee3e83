package prefs

import app.database.PreferenceFiles

/** The user's choices kept in the app settings file. */
object UserPrefs {
    /**
     * apply saves in the background; isReferralCardHidden sees the new value at once.
     */
    @JvmStatic
    fun setReferralCardHidden(hidden: Boolean) {
        PreferenceFiles.settings.edit().putBoolean("referralCardHidden", hidden).apply()
    }

    /** Whether the user closed the referral card, which then stays hidden. */
    @JvmStatic
    fun isReferralCardHidden(): Boolean = PreferenceFiles.settings.getBoolean("referralCardHidden", false)
}
