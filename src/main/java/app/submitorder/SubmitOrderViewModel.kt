/*
 * A view model built with the user repository, experiment manager and analytics logger, all kept
 * private, and with no members of its own.
 */
package app.submitorder

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import app.ui.items.ExperimentManager

class SubmitOrderViewModel(
    private val userRepository: UserRepository,
    private val experimentManager: ExperimentManager,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
