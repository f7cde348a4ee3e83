/*
 * A view model holding analytics and the user and store repositories privately, with no members of
 * its own.
 */
package app.orderstatus

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.StoreRepository
import app.data.UserRepository

class OrderActionsViewModel(
    private val analyticsLogger: AnalyticsLogger,
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
) : ViewModel()
