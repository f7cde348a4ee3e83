package app.profile.settings

import androidx.lifecycle.ViewModel
import app.repository.AuthRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.analytics.AnalyticsLogger
import app.data.FavouriteWidgetRepository

/**
 * Repositories are public so the fragment and loader can reach them directly, for example for
 * remote config.
 */
class ProfileViewModel(
    val  userRepository: UserRepository,
    val  eventTrackingManager: AnalyticsLogger,
    val  authRepository: AuthRepository,
    val  favouriteWidgetRepository: FavouriteWidgetRepository,
    val  itemRepository: ItemRepository,
) : ViewModel()
