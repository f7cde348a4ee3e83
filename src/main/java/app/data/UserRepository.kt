package app.data

import android.content.SharedPreferences
import app.api.RemoteApiService
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse

/**
 * Keeps the signed-in user, the app's and the user's settings, and the session token. The token
 * lives in [prefs] so it outlasts the process; the rest is loaded from the API by [loadUser].
 */
class UserRepository(
    private val prefs: SharedPreferences,
    private val api: () -> RemoteApiService,
) {
    /**
     * Stays empty until loadUser succeeds with a user in its answer.
     */
    private var user = UserData()
    private var appSettings = AppSettings()
    private var settings = UserSettings()

    /** The bearer token of the session, or null when nobody is signed in. */
    var sessionToken: String?
        get() = prefs.getString(KEY_SESSION_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_SESSION_TOKEN, value).apply()

    /**
     * This and the aliases below return the held instance itself, so callers' changes alter it.
     */
    fun getUser(): UserData = user

    fun user(): UserData = user

    fun getCurrentUser(): UserData = user

    fun currentUser(): UserData = user

    fun profile(): UserData = user

    fun userProfile(): UserData = user

    /**
     * 0 when the user has no loyalty card.
     */
    fun stampCount(): Int = user.mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    fun getAppSettings(): AppSettings = appSettings

    fun getRemoteConfig(): AppSettings = appSettings

    fun getSettings(): UserSettings = settings

    /** Loads the user and both settings from the start-up call; on failure the old ones stay. */
    suspend fun loadUser(): Result<UserData> =
        api().getStartupData().map { startup ->
            startup.appSettings?.let { appSettings = it }
            // Parts missing from the start-up answer keep their previous values.
            startup.userSettings?.let { settings = it }
            startup.user?.let { user = it }
            // Returns the held user, which is the old one when the answer had none.
            user
        }

    /**
     * Identical to loadUser.
     */
    suspend fun reloadUser(): Result<UserData> = loadUser()

    /**
     * The API has no token refresh call: a held token stays valid until sign-out. Returns whether
     * a token is held.
     */
    suspend fun refreshTokenIfNeeded(): Boolean = sessionToken != null

    private companion object {
        /**
         * The preferences key of the token. Changing it forgets every saved session.
         */
        const val KEY_SESSION_TOKEN = "sessionToken"
    }

    /** True while a session token is held, i.e. a user is signed in. */
    fun isLoggedIn(): Boolean = sessionToken != null
    /** The signed-in user's profile, changed in place by the edit screens before an update sends it. */
    fun editableProfile(): UserData = user

    /** Sends [data] as the user's new profile; the server's answer becomes the held user. */
    suspend fun updateUser(data: UserData): Result<UserData> =
        api().updateUser(data).onSuccess { user = it }

    /** Ends the session on the server, then forgets the token and the user here, whatever the server answered. */
    suspend fun logOut() {
        // A server failure is swallowed, so the local sign-out below always happens.
        runCatching { api().logout() }
        sessionToken = null
        user = UserData()
    }

    /**
     * Passes the API's result on unchanged.
     */
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        api().getPushNotificationSettings()

    /**
     * The server's answer is returned, and nothing is kept here.
     */
    suspend fun updatePushNotificationSettings(settings: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse> =
        api().updatePushNotificationSettings(settings)
    /** Asks the server to e-mail [email] a sign-in link; the answer holds the id to poll with. */
    suspend fun requestEmailAccess(email: String): Result<EmailAuthenticateResponse> =
        api().loginByEmail(EmailAuthenticateRequest(email))

    /** Asks whether the link e-mailed for [pollingId] was opened; once it was, the answer's token starts the session. */
    suspend fun loginByPollingId(email: String, pollingId: String): Result<LoginResponse> =
        api().loginByRequestPollingId(AuthByRequestPollingIdRequest(email, pollingId))
            .onSuccess { response -> response.accessToken?.let { sessionToken = it } }
    /** Sends the refund the user chose for a support request. */
    suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest): Result<RefundResponse> =
        api().submitRefundChoice(request)

    /** The money the user saved with all orders, by period. */
    suspend fun getMoneySaved(): Result<MoneySavedResponse> = api().getMoneySaved()

    /** The CO2e the user saved with all orders. */
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse> = api().getCo2eSaved()

    /** The signed-in user's personal data. */
    fun getPersonalData(): UserData = user

    /** The stamps the user collected on the loyalty card. */
    fun loyaltyStamps(): Int = stampCount()

    /** The state of the user's e-mail and of a pending change of it. */
    suspend fun getEmailStatus(): Result<EmailStatusResponse> = api().getEmailStatus()

    /** Asks to change the user's e-mail; a link sent to the new one confirms it. */
    suspend fun requestEmailChange(request: EmailChangeRequest): Result<Unit> =
        api().requestEmailChange(request).map { }

    /** Sends the link that verifies the current e-mail again. */
    suspend fun resendVerificationEmail(): Result<Unit> =
        api().resendWelcomeEmail(ResendWelcomeEmailRequest()).map { }

    /** Deletes the user's account; once it is gone the token and the user are forgotten here, as after a log-out. */
    suspend fun deleteAccount(): Result<Unit> =
        api().deleteUser(user.userId, DeleteUserRequest()).map { }.onSuccess {
            // Only on success. A failed deletion keeps the session and the user.
            sessionToken = null
            user = UserData()
        }

    /** The user's saved state: this repository, which keeps the demographics survey's screens. */
    fun getState(): UserRepository = this

    /** The demographics survey's questions still to ask, saved in [prefs]; all of them until the survey has been through. */
    fun getDemographicScreens(): List<DemographicsScreens> =
        prefs.getString(KEY_DEMOGRAPHIC_SCREENS, null)?.split(',')?.filter { it.isNotEmpty() }?.map { DemographicsScreens.valueOf(it) }
            ?: DemographicsScreens.entries.filter { it.question != null }

    /**
     * Saved as comma-joined names that getDemographicScreens parses. Saving an empty list reads
     * back as no screens left, not all of them.
     */
    fun setDemographicScreens(screens: List<DemographicsScreens>) =
        prefs.edit().putString(KEY_DEMOGRAPHIC_SCREENS, screens.joinToString(",") { it.name }).apply()

    /** Sends one answer of the demographics survey. */
    suspend fun updateDemographics(update: UserDemographicsUpdate): Result<Unit> =
        api().updateUserDemographics(update).map { }

    /** The first page of the user's finished orders, which a support request can be about. */
    suspend fun finishedOrders(): Result<com.app.tgtg.model.remote.order.OrderListMonthlyResult> =
        api().listOrders(com.app.tgtg.model.remote.order.request.ListOrdersRequest(null))

    /** Files a support request; the answer holds its id and whether the store offers a refund at once. */
    suspend fun submitSupportRequest(request: com.app.tgtg.model.remote.support.request.ConsumerSupportRequest): Result<com.app.tgtg.model.remote.support.response.ConsumerSupportResponse> =
        api().submitConsumerSupportRequest(request)

    /** The profile page: the user's impact totals. */
    suspend fun getProfileDetails(): Result<com.app.tgtg.model.remote.profile.response.ProfilePageResponse> = api().getProfileDetails()

    /** The user's badges, earned or not. */
    suspend fun getUserBadges(): Result<com.app.tgtg.model.remote.badge.response.UserBadgesResponse> = api().getUserBadges()

    /** The servers the hidden server selector offers. */
    suspend fun getEnvironmentList() = api().getEnvironmentList()

    /** Sends a message to support. */
    suspend fun sendSupportMessage(request: com.app.tgtg.model.remote.support.request.ConsumerSupportRequest) =
        api().submitConsumerSupportRequest(request)
}

/** Where the demographics survey's screens still to ask are saved. */
private const val KEY_DEMOGRAPHIC_SCREENS = "demographicScreens"
