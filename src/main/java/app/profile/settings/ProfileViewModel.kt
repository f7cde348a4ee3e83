package app.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.checkout.AuthRepository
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
) : ViewModel() {
    /** Ends the session on the server and forgets the signed-in user, in the background. */
    fun logOut() {
        viewModelScope.launch { userRepository.logOut() }
    }

    /** The profile page last fetched; null until a fetch went through. */
    val profilePage = kotlinx.coroutines.flow.MutableStateFlow<com.app.tgtg.model.remote.profile.response.ProfilePageResponse?>(null)

    /**
     * Fetches the profile page and keeps its totals in [app.database.PaymentPrefs], where the impact
     * screens' headers and the order history's count read them.
     */
    fun loadProfilePage() {
        viewModelScope.launch {
            userRepository.getProfileDetails().onSuccess {
                app.database.PaymentPrefs.preference.co2eSaved = it.co2eSaved
                app.database.PaymentPrefs.preference.moneySaved = it.moneySaved
                app.database.PaymentPrefs.getUserState().magicBagCount = it.magicBagCount
                profilePage.value = it
            }
            userRepository.getUserBadges().onSuccess { showNewestBadge(it.badges) }
        }
    }

    /** The banner of the user's newest earned badge; null while there is none to tell of. */
    val badgeBanner = kotlinx.coroutines.flow.MutableStateFlow<com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail?>(null)

    /**
     * Tells of the newest earned badge of [badges] (its index is the badge id the badges screen opens on), unless
     * the user opened its banner before: like the loyalty banner, that is kept per user key.
     */
    private fun showNewestBadge(badges: List<com.app.tgtg.model.remote.badge.Badge>) {
        val newest = badges.withIndex().filter { it.value.achievedAtUtc != null }.maxByOrNull { it.value.achievedAtUtc!! } ?: return
        if (preferences.PreferenceUtils.hasSeen(app.database.PaymentPrefs.userKey(), BADGE_SEEN + newest.value.name, app.database.PaymentPrefs.prefs(), false)) return
        badgeBanner.value = com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail(newest.index.toString(), newest.value.name)
        showBadgeBanner.value = true
    }

    /** Hides the badge banner for good: its badge counts as told of. */
    fun badgeBannerOpened() {
        showBadgeBanner.value = false
        val name = badgeBanner.value?.title ?: return
        preferences.PreferenceUtils.setSeen(app.database.PaymentPrefs.userKey(), BADGE_SEEN + name, app.database.PaymentPrefs.prefs(), true)
    }

    private companion object {
        const val BADGE_SEEN = "_badgeBannerSeen_"
    }

    /** The analytics, under the name the log-out handler reads. */
    val eventTracker: AnalyticsLogger get() = eventTrackingManager

    /** True while the profile tab loads (the compiled tab shows its loading overlay). */
    val isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Space the host keeps free above and below the profile tab, in pixels; null: the tab's own default. */
    val contentPadding = kotlinx.coroutines.flow.MutableStateFlow<padding.ContentPadding?>(null)

    /** The compiled profile tab's UI state. */
    val uiState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    /** Whether the banner of a newly earned badge shows on the profile tab. */
    val showBadgeBanner = kotlinx.coroutines.flow.MutableStateFlow(false)
}
