/*
 * Holds the pickup screen's dependencies (location, user data, config, events, background work,
 * analytics, consent and experiments) as private constructor fields; it declares no members, so
 * none of them is reached from outside.
 */
package app.pickup

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.core.ConsentStore
import app.data.ConfigManager
import app.data.EventRepository
import app.data.FavouriteWidgetRepository
import app.data.LocalRepository
import app.data.UserRepository
import app.database.LocationManager
import app.ui.items.ExperimentManager
import androidx.work.WorkManager

/**
 * Built with ten dependencies, all kept private.
 */
class PickupViewModel(
    private val locationManager: LocationManager,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val userRepository: UserRepository,
    private val configManager: ConfigManager,
    private val localRepository: LocalRepository,
    private val eventRepository: EventRepository,
    private val workManager: WorkManager,
    private val analyticsLogger: AnalyticsLogger,
    private val consentStore: ConsentStore,
    private val experimentManager: ExperimentManager,
) : ViewModel()
