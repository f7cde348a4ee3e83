/*
 * A view model that holds a user repository and an analytics logger and declares no members.
 */
package app.auth

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository

class AuthViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
