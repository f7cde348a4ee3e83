package profiletab

import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment

/** The profile tab's fragment: the one the app shows ([ProfileSettingsFragment]). */
typealias ProfileTabFragment = ProfileSettingsFragment

/**
 * The profile tab scaffold's top bar ([tag] 0): nothing, as the settings scaffold inside it (VoucherScreenLambda kind 1)
 * pins its own (the "Profile" top bar with Settings).
 */
class ProfileTabLambda(@JvmField val fragment: ProfileSettingsFragment, @JvmField val tag: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Composing nothing leaves the top bar slot empty, so only the inner settings scaffold's top
     * bar shows.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
