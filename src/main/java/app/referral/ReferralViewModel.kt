/*
 * Gives the invite screen its analytics and the user's invite code; the code is read from the user
 * repository again on each call, so it follows the current user.
 */
package app.referral

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.data.UserRepository
import app.orders.OrderRepository
import app.preferences.PreferenceStore

/**
 * Of the six dependencies only userRepository is public; getInviteCode returns the user's userId,
 * or an empty string when that is null.
 */
class ReferralViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val remoteApiService: RemoteApiService,
    private val preferenceStore: PreferenceStore,
) : ViewModel() {
    /** The analytics of the invite screen. */
    val eventTrackingManager: AnalyticsLogger get() = analyticsLogger

    /** The user's invite code: the code of the user's account. */
    fun getInviteCode(context: android.content.Context): String = userRepository.getUser().userId ?: ""
}
