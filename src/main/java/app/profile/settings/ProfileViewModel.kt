package app.profile.settings

import androidx.lifecycle.ViewModel
import app.repository.AuthRepository
import app.repository.ItemRepository
import app.repository.UserRepository
import app.tracking.AnalyticsLogger
import app.widget.FavouriteWidgetRepository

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
