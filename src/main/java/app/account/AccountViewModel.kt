package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.data.UserRepository
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.UserGender
import editdata.AccountDetailType
import h6.EmailAction
import h6.EmailEvent
import h6.EmailEventResult
import h6.EmailStatusState
import kotlinx.coroutines.launch

/**
 * Backs the account and edit screens. LiveData values are set directly, so updateProfile must run
 * on the main thread; the launched calls use viewModelScope.
 */
class AccountViewModel(
    val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel() {
    /** The repository of the signed-in user, under the name the account screens read it by. */
    val userManager: UserRepository
        get() = userRepository

    private val profile = MutableLiveData<UserData>()

    /** The profile the account screen shows; pushed again whenever it may have changed. */
    fun profileData(): MutableLiveData<UserData> = profile

    /** The failures of profile updates, for the screen to report. */
    val events = MutableLiveData<Throwable>()

    /**
     * Sends the editable profile to the server; the answer is shown, or on failure [events] gets
     * the error. [callback] hears whether the update went through.
     */
    suspend fun updateProfile(callback: (Boolean) -> Unit) {
        // The profile sent is the repository's editable copy, not [profile]. [callback] runs after
        // the LiveData was set, on success or failure.
        userRepository.updateUser(userRepository.editableProfile())
            .onSuccess { profile.value = it }
            .onFailure { events.value = it }
            .also { callback(it.isSuccess) }
    }

    /** The field the edit screen changes. */
    var editType: AccountDetailType? = null

    /** The phone number, gender and diet as the edit screen opened on them. */
    var phoneInitial: String? = null
    var genderInitial: UserGender? = null
    var dietaryInitial: DietaryPreferences? = null

    /** The edit screen's input: the phone number with its country code, the gender and the diet chosen. */
    val phone = MutableLiveData<String>()
    var phoneCountryCode: String? = null
    val gender = MutableLiveData<UserGender?>()
    val dietary = MutableLiveData<DietaryPreferences?>()

    /** True while the edit screen's update runs; its inputs are disabled meanwhile. */
    val isLoading = MutableLiveData(false)
    val isEditingEnabled = MutableLiveData(true)

    /** Set once the edited field was saved. */
    val saved = MutableLiveData<Boolean>()

    /** The e-mail status last fetched, and the outcome of each e-mail operation. */
    val emailState = MutableLiveData<EmailStatusState>()
    val emailEvents = MutableLiveData<EmailEventResult>()

    /** Sends the profile as the edit screen changed it in place; [callback] hears whether it went through. */
    fun launchPhoneUpdate(callback: (Boolean) -> Unit) {
        // This sends the repository's profile(), not the editable copy, and updates neither
        // [profile] nor [events].
        viewModelScope.launch { callback(userRepository.updateUser(userRepository.profile()).isSuccess) }
    }

    /** Fetches the e-mail status for [event]. */
    fun handleEvent(event: EmailEvent) {
        viewModelScope.launch { fetchEmailState(event) }
    }

    private suspend fun fetchEmailState(event: EmailEvent) {
        // A failed fetch leaves [emailState] unchanged and reports nothing.
        userRepository.getEmailStatus().onSuccess { emailState.value = EmailStatusState(it, event) }
    }

    /**
     * Asks for a change of the e-mail to [email], cancels a pending change (by asking for the current
     * e-mail) or sends the verification link again; the user and the e-mail status are then fetched
     * again and [emailEvents] gets the outcome.
     */
    fun changeEmail(email: String, action: EmailAction) {
        viewModelScope.launch {
            // Every action but VERIFY_EMAIL sends a change request for [email]; to cancel, [email]
            // must be the current address.
            val result = when (action) {
                EmailAction.VERIFY_EMAIL -> userRepository.resendVerificationEmail()
                else -> userRepository.requestEmailChange(EmailChangeRequest(email))
            }
            if (result.isSuccess) {
                // The user and status are refreshed only on success, and before [emailEvents] is
                // set, so the new status is already there.
                userRepository.loadUser()
                fetchEmailState(EmailEvent.ON_CREATE_ACTIVITY)
            }
            // Set on failure too; the action tells the screen which operation the result belongs
            // to.
            emailEvents.value = EmailEventResult(result.isSuccess, action)
        }
    }

    /** The edit screen's text input for the name or the country, and the value it opened on. */
    val text = MutableLiveData<String>()
    var textInitial: String? = null
}
