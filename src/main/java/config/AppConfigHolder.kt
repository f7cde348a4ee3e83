package config

import android.content.Context

/** The app's locale-dependent settings, read from the device's locale by [initialize]. */
object AppConfigHolder {
    /** The settings that depend on the user's country. */
    class LocaleConfig(val isUSA: Boolean)

    /**
     * Until initialize runs, every reader sees this non-US default.
     */
    var localeConfig: LocaleConfig = LocaleConfig(isUSA = false)
        private set

    fun initialize(context: Context) {
        // Only the device's first-ranked locale decides; a US locale ranked lower does not count.
        localeConfig = LocaleConfig(isUSA = context.resources.configuration.locales[0].country == "US")
    }
}
