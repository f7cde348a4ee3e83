package com.app.tgtg

import android.app.Application
import androidx.work.Configuration
import app.inject.AppProviders
import app.inject.SingletonComponentImpl
import app.ui.item.ServiceHolder
import appcontext.AppContextHolder
import preferences.Preferences

class TgtgApplication : Application(), Configuration.Provider {
    /** The application's dependency graph, built at start. */
    lateinit var appProviders: AppProviders
    lateinit var singletonComponent: SingletonComponentImpl

    override fun onCreate() {
        super.onCreate()
        // The four ServiceHolder slots and Preferences are new instances each time the process
        // starts; the graph owns them from here on.
        appProviders = AppProviders(AppContextHolder(this), ServiceHolder(), ServiceHolder(), ServiceHolder(), ServiceHolder(), Preferences())
        // Built after appProviders, which it wraps, so both read the same providers.
        singletonComponent = SingletonComponentImpl(appProviders)
        // Opens the preference files at start, for the screens that read PreferenceFiles statically.
        appProviders.appSettings.get()
        // Installed as the shared logger before any screen runs, so code with no graph reference
        // can log; the cast throws if the provider yields another type.
        app.analytics.AnalyticsLogger.shared = appProviders.analyticsLogger.get() as app.analytics.AnalyticsLogger
        app.ui.items.AppInfo.start(this, appProviders.deviceId.get() as String)
    }

    /** Lets the graph's WorkManager initialize on first use. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
