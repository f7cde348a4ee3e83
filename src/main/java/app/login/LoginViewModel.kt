/*
 * A view model holding the user repository and the analytics logger; it declares no members.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.UserRepository

class LoginViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel()
