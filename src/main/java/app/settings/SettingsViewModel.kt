package app.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.ConfigRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.database.LocationManager

/**
 * The settings screen's state: the server's app settings, whether the account is a business one,
 * the app version and logging out.
 */
class SettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
    private val locationManager: LocationManager,
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val checkoutViewModel2: AuthRepository,
    val eventTrackingManager: AnalyticsLogger,
) : ViewModel() {
    /** The app settings as the server last sent them. */
    val appSettingsHelper: ConfigRepository
        get() = configRepository

    /**
     * Read from the repository on every call and never kept here, so it follows the current user.
     */
    fun isBusinessAccount(): Boolean = userRepository.currentUser().isBusiness

    /** The version the app reports to the server. */
    fun getAppVersion(): String = ItemRepository.APP_VERSION

    /** Ends the session on the server and forgets the signed-in user. */
    suspend fun logOut() = userRepository.logOut()
}
