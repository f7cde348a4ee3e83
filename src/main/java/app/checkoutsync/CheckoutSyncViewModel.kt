/*
 * A view model that holds the remote data source, the user repository, the location manager and
 * the analytics logger as private dependencies and declares no members.
 */
package app.checkoutsync

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.RemoteDataSource
import app.data.UserRepository
import app.database.LocationManager

class CheckoutSyncViewModel(
    private val remoteDataSource: RemoteDataSource,
    private val userRepository: UserRepository,
    private val locationManager: LocationManager,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
