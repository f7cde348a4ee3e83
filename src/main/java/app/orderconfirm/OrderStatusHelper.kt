/*
 * A plain class, not a ViewModel, that keeps five injected dependencies as private values and
 * declares no members.
 */
package app.orderconfirm

import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.data.StoreRepository
import app.data.UserRepository
import app.database.LocationManager

/**
 * The saved-state handle is an ordinary constructor argument here, so whoever builds this class
 * must supply one.
 */
class OrderStatusHelper(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val locationManager: LocationManager,
    private val savedStateHandle: SavedStateHandle,
)
