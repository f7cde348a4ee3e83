/*
 * A view model for the pickup summary screen that only holds what it is built with (app scope,
 * repositories, analytics, saved state); it declares no members of its own.
 */
package app.pickup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.coroutines.AppScope
import app.data.FavouriteWidgetRepository
import app.data.LocalRepository
import app.data.UserRepository

/**
 * All six dependencies are private, so none is reachable from outside.
 */
class PickupSummaryViewModel(
    private val appScope: AppScope,
    private val localRepository: LocalRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
